/*
 * Holds the fragment it was built with and calls that fragment's loadPlaylists on every click;
 * nothing else happens on a click.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

/**
 * Retry button handler that loads the playlists again.
 */
class PlaylistRetryClickListener implements View.OnClickListener {
    final OnlinePlaylistFragment fragment;
    PlaylistRetryClickListener(OnlinePlaylistFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(View view) { fragment.loadPlaylists(); }
}
