/*
 * Runs a song search when the query is submitted, and ignores text changes. When connected, it
 * stores the encoded query in PlayerState.searchQuery, clears the fragment's songs and the shared
 * static adapter, and starts a new SongFetchTask on the search_text URL. Offline, it only shows a
 * toast.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.support.v7.widget.SearchView;
import android.widget.Toast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.utils.PlayerState;

class SearchQueryListener implements SearchView.c_2 {
    final SearchSongFragment fragment;
    SearchQueryListener(SearchSongFragment fragment) { this.fragment = fragment; }
    @Override public boolean onQueryTextChange(String query) { return false; }
    @Override public boolean onQueryTextSubmit(String query) {
        if (player.core.utils.NetworkUtils.isConnected(fragment.d())) {
            // Only spaces are replaced: "love song" becomes "love%20song", and every other
            // character goes into the URL as typed.
            PlayerState.searchQuery = query.replace(" ", "%20");
            fragment.songs.clear();
            // there is no adapter yet when no search has succeeded
            if (SearchSongFragment.songAdapter != null) {
                SearchSongFragment.songAdapter.c();
            }
            fragment.new SongFetchTask().execute(new String[]{fragment.baseUrl + "api.php?search_text=" + PlayerState.searchQuery});
        } else {
            Toast.makeText(fragment.d(), fragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
