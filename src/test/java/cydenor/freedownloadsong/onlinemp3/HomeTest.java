/*
 * Tests the home screen against the local API data. The splash hands over to MainActivity with
 * HomeFragment shown, and the home lists and pager fill from the server and from the recent-song
 * table. An offline start or a bad server shows the empty panel until a retry succeeds. Taps on
 * each list open the matching song, artist, category or all-categories screen.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.item.Song;
import player.core.utils.DatabaseHelper;
import player.core.utils.PlayerState;

public class HomeTest extends AppTest {

    @Test
    public void startOpensHomeFromTheSplash() {
        // The database file already exists before any activity here is built.
        assertTrue(new File(RuntimeEnvironment.getApplication().getDatabasePath("music.db").getPath()).exists());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of device time run the splash's delayed hand-over; the intent it started is
        // then used to build MainActivity as the system would.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.fragment) instanceof HomeFragment);
        assertTrue(screen(main, "Home") instanceof HomeFragment);
        // The mini player's title uses the font file from the assets folder, whose path is its
        // family name.
        assertEquals("fonts/poppins_reg.ttf", shadowOf(main.miniTitleView.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void homeShowsLatestSongsArtistsCategoriesAndRecentSongs() {
        // The recent song is stored before MainActivity starts, so the home screen reads it on its
        // first load.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).addRecentSong(new Song("7", "1", "Pop", "Mira Vale", "u", "i", "t",
                "Lanterns", "2:59", "", "0", "0", "1", "0"));
        MainActivity main = startMain();
        HomeFragment home = screen(main, "Home");
        // The pager holds one page per latest song, ten from the local server.
        assertEquals(10, home.viewPager.getAdapter().getCount());
        assertEquals(Arrays.asList("Blue Smoke", "Jazz"), texts(home.viewPager));
        assertEquals(Arrays.asList("Lanterns"), texts(home.recentRecycler));
        assertEquals(Arrays.asList("Nova Reed", "The Lanterns", "Mira Vale", "Blue Harbor"), texts(home.artistRecycler));
        assertEquals(Arrays.asList("Pop", "Rock", "Jazz"), texts(home.categoryRecycler));
        // the first latest song waits in the player
        assertEquals("[Blue Smoke, Jazz]", texts(main.collapsedLayout).toString());
        // Five seconds of device time let the pager move on to its next page by itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, home.viewPager.getCurrentItem());
    }

    @Test
    public void homeOfflineOrWithoutServerShowsTheEmptyPanelAndRetries() throws Exception {
        // Offline before the start, so the first load stops at the connectivity check.
        online(false);
        MainActivity main = startMain();
        HomeFragment home = screen(main, "Home");
        assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());
        // nothing queued: no song for favourite, add-to-playlist, rating or download
        assertEquals(View.GONE, main.findViewById(R.id.ll_song_buttons).getVisibility());
        assertEquals("No internet connection", home.emptyMessageView.getText().toString());
        // Buttons that open lists make the same check and only toast.
        home.viewAllArtistsView.performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        online(true);
        // Port 1 refuses connections, so the fetch gives "" and the panel shows the no-response
        // message.
        home.baseUrl = "http://localhost:1/";
        home.retryButton.performClick();
        settle();
        assertEquals("The server is not responding", home.emptyMessageView.getText().toString());
        // The second entry from brokenServer has no keys, so this load fails too and the empty
        // panel stays.
        home.baseUrl = brokenServer();
        home.retryButton.performClick();
        settle();
        assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());
        // Back to the URL from the app's resources; this retry fills the list and hides the panel.
        home.baseUrl = home.getString(R.string.server_url);
        home.retryButton.performClick();
        settle();
        assertEquals(View.GONE, home.emptyLayout.getVisibility());
        assertEquals(10, home.songList.size());
    }

    @Test
    public void homeTapsOpenWhatTheyName() {
        PlayerState.adInterval = 1;
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        database.addRecentSong(new Song("7", "1", "Pop", "Mira Vale", "u", "i", "t", "Lanterns", "2:59", "", "0", "0", "1", "0"));
        // The recent list shows the newest song first, so row 1 holds the song stored first.
        database.addRecentSong(new Song("8", "1", "Pop", "Nova Reed", "u", "i", "t", "Daybreak", "3:10", "", "0", "0", "1", "0"));
        MainActivity main = startMain();
        HomeFragment home = screen(main, "Home");
        tap(home.recentRecycler, 1);
        assertEquals("[Lanterns, Mira Vale]", texts(main.collapsedLayout).toString());
        assertEquals("Lanterns", PlayerState.songs.get(PlayerState.playPosition).getTitle());
        // getNextStartedService also takes the intent off the queue, so the check after the pager
        // play sees only that play's start.
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());

        home.viewPager.setCurrentItem(2);
        home.viewPager.findViewById(R.id.rl_homepager).performClick();
        assertEquals("Lullaby", PlayerState.songs.get(PlayerState.playPosition).getTitle());
        assertEquals(1, PlayerState.adCount);
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());

        tap(home.artistRecycler, 2);
        // An artist or category tap adds a SongListFragment tagged with that name.
        SongListFragment songs = screen(main, "Mira Vale");
        assertEquals(6, songs.songs.size());
        back(main);
        tap(home.categoryRecycler, 1);
        assertEquals(1, ((SongListFragment) screen(main, "Rock")).songs.size());
        back(main);
        // Popping back to home puts its title back.
        assertEquals("Home", main.getActionBar().getTitle());
        home.viewAllCategoriesView.performClick();
        settle();
        assertEquals(3, ((CategoryFragment) screen(main, "Categories")).categories.size());
        assertEquals("Categories", main.getActionBar().getTitle());
    }
}
