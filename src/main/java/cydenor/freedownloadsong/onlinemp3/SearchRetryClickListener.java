/*
 * Handles the retry button by rerunning SearchSongFragment.loadSongs.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
    final SearchSongFragment fragment;
    SearchRetryClickListener(SearchSongFragment fragment) { this.fragment = fragment; }
    @Override public void onClick(View view) { fragment.loadSongs(); }
}
