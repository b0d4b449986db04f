/*
 * Handles the toolbar search: on submit it stores the query in the shared PlayerState.searchQuery
 * and only then opens a new SearchSongFragment through replaceFragment, which also collapses the
 * search field.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.support.v7.widget.SearchView;

import player.core.utils.PlayerState;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class OpenSearchQueryListener implements SearchView.OnQueryTextListener {
    final MainActivity activity;

    OpenSearchQueryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Only spaces are encoded, e.g. "old songs" becomes "old%20songs"; other characters are
        // kept as typed.
        PlayerState.searchQuery = query.replace(" ", "%20");
        SearchSongFragment searchFragment = new SearchSongFragment();
        // Every search uses the same localized title, so repeated searches stack back-stack
        // entries that share one name.
        activity.replaceFragment(searchFragment, activity.getString(R.string.search), activity.searchItem);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Returning false leaves typing to the default handling; a search starts only on submit.
        return false;
    }
}
