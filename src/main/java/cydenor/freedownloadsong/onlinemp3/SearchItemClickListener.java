/*
 * Handles song taps in search results for a SearchSongFragment.SongFetchTask. When connected, it
 * passes the position straight to the owning fragment's playSongWithAds, without the ad-row
 * remapping SongItemClickListener applies. Offline, it shows a short toast.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.widget.Toast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.interfaces.SongCallback;

class SearchItemClickListener implements SongCallback {
    final SearchSongFragment.SongFetchTask owner;
    SearchItemClickListener(SearchSongFragment.SongFetchTask owner) { this.owner = owner; }
    @Override public void onSongClick(int position) {
        if (player.core.utils.NetworkUtils.isConnected(owner.fragment.d())) {
            owner.fragment.playSongWithAds(position);
        } else {
            Toast.makeText(owner.fragment.d(), owner.fragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
