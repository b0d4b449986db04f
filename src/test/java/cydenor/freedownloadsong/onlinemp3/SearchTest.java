/*
 * Checks search: the action bar's search view opens SearchSongFragment titled Search, later
 * queries go through that fragment's own searchView, and a tapped result becomes the playing song
 * in PlayerState.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.SearchView;

import org.junit.Test;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import player.core.utils.PlayerState;

public class SearchTest extends AppTest {

    @Test
    public void searchFindsSongsWithASpaceSearchesAgainAndPlaysTheTappedOne() {
        MainActivity main = startMain();
        ((SearchView) main.searchItem.getActionView()).setQuery("morning light", true);
        settle();
        SearchSongFragment results = screen(main, "Search");
        // A single hit shows title, artist and duration as m:ss, and a query with a space still
        // finds it.
        assertEquals("[Morning Light, Nova Reed, 2:37]", texts(results.recyclerView).toString());
        results.searchView.setQuery("blue", true);
        settle();
        assertEquals(6, rows(results.recyclerView).size());
        // Row 5 is the last of the six blue results; the tap must point PlayerState.playPosition
        // at that song.
        rows(results.recyclerView).get(5).performClick();
        assertEquals(results.songs.get(5).getTitle(), PlayerState.songs.get(PlayerState.playPosition).getTitle());
        results.searchView.setQuery("no such song", true);
        settle();
        assertEquals("[No data found, Try again]", texts(results.getView()).toString());
    }

    @Test
    public void aSearchOfflineOrWithABrokenReplyShowsItsMessageAndTheNextOneRuns() throws Exception {
        // Going offline before startMain makes even the first search fail; the later searches
        // reuse the same fragment, with baseUrl set to a broken server and then back.
        online(false);
        MainActivity main = startMain();
        ((SearchView) main.searchItem.getActionView()).setQuery("blue", true);
        settle();
        SearchSongFragment results = screen(main, "Search");
        assertEquals("[No internet connection, Try again]", texts(results.getView()).toString());
        online(true);
        results.baseUrl = brokenServer();
        results.searchView.setQuery("blue", true);
        settle();
        assertEquals("[The server is not responding, Try again]", texts(results.getView()).toString());
        results.baseUrl = results.getString(R.string.server_url);
        results.searchView.setQuery("blue", true);
        settle();
        assertEquals(6, rows(results.recyclerView).size());
    }
}
