/*
 * Click handler that asks its PlaylistFragment to refresh the playlists; the clicked view is
 * ignored.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final PlaylistFragment fragment;

    RefreshClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.refreshPlaylists();
    }
}
