/*
 * Runs the app from SplashActivity into MainActivity and prints what Home shows instead of
 * asserting it, so it fails only if a step throws. The splash's wait is run off on the main
 * looper, its started intent builds MainActivity, and print reports each Home section as its
 * list's texts when that list is visible, or else as its empty message.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.item.Song;

/**
 * The start command (see README): the app in its host, from the splash screen to Home filled from
 * the music API stand-in, printing what Home shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds of looper time pass before the started intent is read, so the splash must
        // start the next screen within them.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // MainActivity is built from the splash's own intent, keeping whatever it carries.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        HomeFragment home = screen(main, main.getString(R.string.home));
        List<String> latest = new ArrayList<>();
        for (Song song : home.songList) {
            latest.add(song.getTitle() + " (" + song.getCategoryName() + ")");
        }
        System.out.println("\n" + main.getActionBar().getTitle() + " of " + main.getString(R.string.app_name));
        System.out.println("Latest songs: " + String.join(", ", latest));
        print(home, R.id.recyclerView_home_recent, R.id.textView_recent_empty, main.getString(R.string.recent));
        print(home, R.id.recyclerView_home_artist, R.id.textView_artist_empty, main.getString(R.string.artist));
        print(home, R.id.recyclerView_cat, R.id.textView_cat_empty, main.getString(R.string.categories));
        System.out.println("Player: " + texts(main.collapsedLayout));
    }

    private static void print(HomeFragment home, int list, int empty, String title) {
        View shown = home.getView().findViewById(list).getVisibility() == View.VISIBLE ? home.getView().findViewById(list) : home.getView().findViewById(empty);
        System.out.println(title + ": " + String.join(", ", texts(shown)));
    }
}
