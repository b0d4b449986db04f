/*
 * Drives MainActivity through its navigation drawer and checks what each pick shows: the fragment,
 * the action bar title, and, for the four grid screens, the empty panel when offline or with a
 * broken reply. open is reused by SongListTest, so both depend on the drawer order: positions 0 to
 * 7 are the fragment screens, and position 8 starts SettingActivity.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Test;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

/**
 * The screens of the music API reached from the drawer, and their taps.
 */
public class ScreensTest extends AppTest {

    static void open(MainActivity main, int entry) {
        // Clicks drawer position entry with no row view, using the position as the id too, and
        // settles before returning so callers can read the screen at once.
        ListView drawer = (ListView) main.findViewById(R.id.list_drawer);
        drawer.performItemClick(null, entry, entry);
        settle();
    }

    @Test
    public void drawerOpensEachScreenByItsTitleAndBackReturns() {
        MainActivity main = startMain();
        // The drawer toggle is taken as the last ImageButton among the toolbar's direct children;
        // with none, toggle stays null and the click throws, failing the test.
        android.view.ViewGroup toolbar = (android.view.ViewGroup) main.findViewById(R.id.toolbar);
        View toggle = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        toggle.performClick();
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        String[] titles = main.getResources().getStringArray(R.array.screens);
        // Index i here is drawer position i: picking it must close the drawer, show screens[i]
        // both as the current fragment and under the title titles[i], and set that title on the
        // action bar.
        Class<?>[] screens = {HomeFragment.class, AlbumListFragment.class, ArtistFragment.class, CategoryFragment.class,
                OnlinePlaylistFragment.class, PlaylistFragment.class, FavoriteFragment.class, DownloadsFragment.class};
        for (int i = 0; i < screens.length; i++) {
            open(main, i);
            assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
            assertTrue(screens[i].isInstance(shown(main)));
            assertEquals(titles[i], main.getActionBar().getTitle());
            assertTrue(screens[i].isInstance(screen(main, titles[i])));
        }
        // After the eight picks, one back step returns to FavoriteFragment, the screen picked
        // before DownloadsFragment, with its title restored, so each pick must leave a back-stack
        // entry.
        back(main);
        assertTrue(shown(main) instanceof FavoriteFragment);
        assertEquals(titles[6], main.getActionBar().getTitle());
        open(main, 8);
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void albumsArtistsCategoriesAndPlaylistsOpenTheirSongs() {
        MainActivity main = startMain();
        open(main, 1);
        AlbumListFragment albums = screen(main, "Albums");
        assertEquals(3, rows(albums.recyclerView).size());
        // Rows count from 0, so row 1 is the second album, whose song list is titled City Nights.
        tap(albums.recyclerView, 1);
        SongListFragment songs = screen(main, "City Nights");
        assertEquals(8, songs.songs.size());
        assertEquals("City Nights", main.getActionBar().getTitle());

        open(main, 2);
        ArtistFragment artists = screen(main, "Artists");
        tap(artists.recyclerView, 3);
        assertEquals("Blue Harbor", ((SongListFragment) screen(main, "Blue Harbor")).songs.get(0).getArtist());

        open(main, 3);
        CategoryFragment categories = screen(main, "Categories");
        tap(categories.recyclerView, 2);
        assertEquals("Blue Smoke", ((SongListFragment) screen(main, "Jazz")).songs.get(0).getTitle());

        open(main, 4);
        OnlinePlaylistFragment playlists = screen(main, "Playlist");
        assertEquals(2, rows(playlists.recyclerView).size());
        tap(playlists.recyclerView, 0);
        assertEquals(5, ((SongListFragment) screen(main, "Chill Mix")).songs.size());
    }

    @Test
    public void gridsOfflineOrWithABrokenReplyShowTheirMessageAndRetryLoadsThem() throws Exception {
        MainActivity main = startMain();
        String broken = brokenServer();
        for (int entry = 1; entry <= 4; entry++) {
            online(false);
            open(main, entry);
            android.app.Fragment grid = shown(main);
            View screen = grid.getView();
            assertEquals("[No internet connection, Try again]", texts(screen).toString());
            online(true);
            // getDeclaredField finds baseUrl only when the grid class declares it itself, and set
            // works without setAccessible only while the field is not private.
            Field baseUrl = grid.getClass().getDeclaredField("baseUrl");
            baseUrl.set(grid, broken);
            screen.findViewById(R.id.button_empty_try).performClick();
            settle();
            assertEquals("[The server is not responding, Try again]", texts(screen).toString());
            baseUrl.set(grid, main.getString(R.string.server_url));
            screen.findViewById(R.id.button_empty_try).performClick();
            settle();
            assertEquals(View.GONE, screen.findViewById(R.id.ll_empty).getVisibility());
        }
    }
}
