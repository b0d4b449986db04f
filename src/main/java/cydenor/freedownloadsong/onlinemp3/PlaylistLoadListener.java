/*
 * Receives start and end callbacks from the LoadPlaylistSongsTask that
 * SongListFragment.loadPlaylist starts. onStart clears the fragment's songs and shows the list
 * area and progress dialog. onEnd either appends the songs and rebuilds the list with showSongs,
 * or shows the error. Either way it sets emptyMessage before updateEmptyView.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

import java.util.ArrayList;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.interfaces.SongListener;
import player.core.item.Song;

class PlaylistLoadListener implements SongListener {
    final SongListFragment fragment;
    PlaylistLoadListener(SongListFragment fragment) { this.fragment = fragment; }
    @Override public void onEnd(String result, ArrayList<Song> newSongs) {
        if (fragment.d() != null) {
            if (result.equals("1")) {
                // A "1" result with null songs still counts as success. songs stays empty, so
                // updateEmptyView shows no_data_found.
                if (newSongs != null) { fragment.songs.addAll(newSongs); }
                fragment.progressDialog.showSuccess(fragment.u().getString(R.string.success));
                fragment.showSongs();
                fragment.emptyMessage = fragment.a(R.string.no_data_found);
            } else {
                fragment.progressDialog.showError(fragment.u().getString(R.string.error));
                fragment.emptyMessage = fragment.a(R.string.server_no_conn);
            }
            fragment.updateEmptyView();
        }
    }
    @Override public void onStart() {
        fragment.songs.clear();
        fragment.emptyLayout.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        fragment.progressDialog.show();
    }
}
