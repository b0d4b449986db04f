/*
 * Handles the retry button by rerunning SongListFragment.loadSongs, which picks the source again
 * from type.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class SongRetryClickListener implements View.OnClickListener {
    final SongListFragment fragment;
    SongRetryClickListener(SongListFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(View view) { fragment.loadSongs(); }
}
