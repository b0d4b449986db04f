package cydenor.freedownloadsong.onlinemp3;

import android.widget.Toast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.interfaces.SongCallback;

/**
 * Plays the tapped song only when online; otherwise shows a short toast.
 */
class SongItemClickListener implements SongCallback {
    final SongListFragment fragment;
    SongItemClickListener(SongListFragment fragment) { this.fragment = fragment; }
    @Override public void onSongClick(int position) {
        if (player.core.utils.NetworkUtils.isConnected(fragment.d())) {
            // map the list row to the song index, leaving out the ad rows mixed into the list
            int adjustedPosition = position > 19 ? position - ((position + 1) / 21) : position;
            // With integer division, rows 0–19 pass unchanged, row 20 gives 19 and row 41 gives 39
            // (42 / 21 = 2).
            fragment.playSongWithAds(adjustedPosition);
        } else {
            Toast.makeText(fragment.d(), fragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
        }
    }
}
