/*
 * Receives callbacks from the LoadSongsTask started by SongListFragment.loadSongsFromApi for
 * albums, artists and categories. onStart clears songs and shows the dialog. onEnd appends the
 * results and calls showSongs on "1", or shows the error otherwise. Both paths set emptyMessage,
 * no_data_found or server_no_conn, before updateEmptyView.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

import java.util.ArrayList;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.interfaces.SongListener;
import player.core.item.Song;

class SongsLoadListener implements SongListener {
    final SongListFragment fragment;
    SongsLoadListener(SongListFragment fragment) { this.fragment = fragment; }
    @Override public void onEnd(String result, ArrayList<Song> newSongs) {
        if (fragment.d() != null) {
            if (result.equals("1")) {
                // A success with null songs still leaves songs empty, so no_data_found is what
                // shows.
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
