/*
 * Covers the song list reached through Categories: the ad row among its songs, what a tap starts
 * in the player, interstitial requests every PlayerState.adInterval plays, and the offline and
 * broken-server states.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.utils.DatabaseHelper;
import player.core.utils.PlayerState;

public class SongListTest extends AppTest {

    /**
     * Drawer position 3 is Categories, and its row 0 opens Pop, the list every test here uses.
     */
    static SongListFragment openPop(MainActivity main) {
        ScreensTest.open(main, 3);
        tap(((CategoryFragment) screen(main, "Categories")).recyclerView, 0);
        return screen(main, "Pop");
    }

    @Test
    public void songListShowsAnAdRowAfterTwentySongsAndPlaysTheTappedSong() {
        MainActivity main = startMain();
        SongListFragment pop = openPop(main);
        List<View> rows = rows(pop.recyclerView);
        // Pop holds 22 songs plus one ad row at index 20, after the first twenty songs, so every
        // later row is one past its song.
        assertEquals(22 + 1, rows.size());
        assertEquals(0, texts(rows.get(20)).size());
        // Row 21 is therefore song 20, which playPosition and the collapsed player's first text
        // must both show, and the player service starts with the ACTION_FIRST action.
        rows.get(21).performClick();
        assertEquals(20, PlayerState.playPosition);
        assertEquals(pop.songs.get(20).getTitle(), texts(main.collapsedLayout).get(0));
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());
    }

    @Test
    public void aListSongAfterAFilePlaysOnlineAndIsRecorded() throws java.io.IOException {
        // A downloaded file is played first from Downloads, drawer position 7, before a Pop song
        // is played online.
        LocalListsTest.mp3("Road.mp3", "Nova Reed", "185000");
        MainActivity main = startMain();
        ScreensTest.open(main, 7);
        rows(((DownloadsFragment) shown(main)).recyclerView).get(0).performClick();
        PlayerTest.describeSongs();
        runService();
        SongListFragment pop = openPop(main);
        rows(pop.recyclerView).get(0).performClick();
        PlayerTest.describeSongs();
        runService();
        assertEquals(pop.songs.get(0).getTitle(), new DatabaseHelper(main).getRecentSongs().get(0).getTitle());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_song_buttons).getVisibility());
    }

    @Test
    public void everyAdIntervalthPlayAsksForAnInterstitialAndPlaysAnyway() {
        // With adInterval 2, the tap on row 3 leaves interstitialAd null and the tap on row 4
        // creates it; both rows come before the ad row, so they are songs 3 and 4.
        PlayerState.adInterval = 2;
        MainActivity main = startMain();
        List<View> rows = rows(openPop(main).recyclerView);
        rows.get(3).performClick();
        assertNull(main.interstitialAd);
        rows.get(4).performClick();
        assertNotNull(main.interstitialAd);
        settle();
        // both songs play, the second after the ad stand-in found no ad
        assertEquals(4, PlayerState.playPosition);
        // getNextStartedService removes the intent it returns, so the two checks need one started
        // service per play.
        assertNotNull(shadowOf(main).getNextStartedService());
        assertNotNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void songListOfflineShowsItsMessageAndRetries() {
        MainActivity main = startMain();
        ScreensTest.open(main, 3);
        online(false);
        tap(((CategoryFragment) screen(main, "Categories")).recyclerView, 0);
        SongListFragment pop = screen(main, "Pop");
        assertEquals("[No internet connection, Try again]", texts(pop.getView()).toString());
        online(true);
        pop.retryButton.performClick();
        settle();
        assertEquals(22, pop.songs.size());
        online(false);
        rows(pop.recyclerView).get(0).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        online(true);
        pop.baseUrl = "http://localhost:1/";
        pop.retryButton.performClick();
        settle();
        assertEquals("[The server is not responding, Try again]", texts(pop.getView()).toString());
    }
}
