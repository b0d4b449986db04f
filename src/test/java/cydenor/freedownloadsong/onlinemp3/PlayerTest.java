/*
 * Tests the player panel and PlayerService. They play the queue with recent songs recorded, seek,
 * pause for a ringing phone and stop when autoplay is off. They expand the panel, page through the
 * queue and pick from it, rate a song once, and download the current song to the downloads folder.
 * Playback runs only after describeSongs gives the device each song's length and runService passes
 * the app's intents to the service. Device time is moved by hand with ShadowLooper.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.item.Song;
import player.core.utils.DatabaseHelper;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;
import player.core.utils.SharedPref;

public class PlayerTest extends AppTest {

    /** The device knows each queued song's file and length. */
    static void describeSongs() {
        // Each song's mp3 URL becomes a data source with the length from its text, e.g. "5:18"
        // gives 318000 ms, and no preparation delay.
        for (int i = PlayerState.songs.size() - 1; i >= 0; i--) {
            Song song = PlayerState.songs.get(i);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getMp3Url()),
                    new ShadowMediaPlayer.MediaInfo((int) NetworkUtils.parseDuration(song.getDuration()), 0));
        }
    }

    /** A quick finger move on view from one point to another. */
    static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Three events 10 ms apart, with a move halfway, make a short and quick drag rather than a
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
        settle();
    }

    @Test
    public void playbackPlaysTheQueueRecordsRecentSongsSeeksAndPausesForCalls() {
        MainActivity main = startMain();
        describeSongs();
        // The pager page tagged "myview0" is the first queued song; its play button starts it.
        main.viewPager.findViewWithTag("myview0").findViewById(R.id.imageView_vp_play).performClick();
        // The play intent reaches the service only here, after which the song is playing and
        // stored as recent.
        runService();
        assertTrue(PlayerState.isPlaying);
        assertEquals("Blue Smoke", new DatabaseHelper(main).getRecentSongs().get(0).getTitle());

        SeekBar seekBar = main.seekBar;
        // Down and up at the middle of the bar set its progress from where the finger is.
        swipe(seekBar, seekBar.getWidth() / 2f, 10, seekBar.getWidth() / 2f, 10);
        runService();
        // 318000 ms is the first song's length; at progress 50 the target is 159000 ms.
        long target = NetworkUtils.calculateSeekPosition(seekBar.getProgress(), 318000);
        // 500 ms of slack, since the position moves on with device time.
        assertEquals(target, PlayerState.exoPlayer.getCurrentPosition(), 500);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // After ten seconds the bar has followed playback: position times 100 over the length,
        // within one step.
        assertEquals(PlayerState.exoPlayer.getCurrentPosition() * 100 / 318000, seekBar.getProgress(), 1);

        // The phone-state broadcast with a ringing state pauses the player.
        main.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        settle();
        long paused = PlayerState.exoPlayer.getCurrentPosition();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The same position after five more seconds shows the player is paused.
        assertEquals(paused, PlayerState.exoPlayer.getCurrentPosition());
        main.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        settle();
        // Runs to the song's end: paused at 170500 ms gives 318 - 170 = 148 seconds, and since the
        // division rounds down, the run always reaches 318000 ms.
        ShadowLooper.idleMainLooper(318 - paused / 1000, TimeUnit.SECONDS);
        settle();
        assertEquals(1, PlayerState.playPosition);
        assertEquals("Thunder Road", ((TextView) main.titleView).getText().toString());
        DatabaseHelper database = new DatabaseHelper(main);
        // The recent list has the newest song first.
        assertEquals("Thunder Road", database.getRecentSongs().get(0).getTitle());
        assertEquals("Blue Smoke", database.getRecentSongs().get(1).getTitle());

        // With autoplay off, ten minutes of device time let the second song end without the next
        // one starting.
        new SharedPref(main).saveSwitchState(false);
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        assertEquals(1, PlayerState.playPosition);
        // with autoplay off the ended song leaves the player stopped
        assertFalse(PlayerState.isPlaying);
        // Page 1's play button shows again once playback has stopped.
        assertEquals(View.VISIBLE, playButton(main, 1).getVisibility());
    }

    static View playButton(MainActivity main, int page) {
        return main.viewPager.findViewWithTag("myview" + page).findViewById(R.id.imageView_vp_play);
    }

    @Test
    public void playerPanelExpandsPagesThroughTheQueueAndPlaysTheChosenSong() {
        MainActivity main = startMain();
        // A click on the mini player expands the panel and swaps which layout is visible.
        main.collapsedLayout.performClick();
        assertTrue(main.panelExpanded);
        assertEquals(View.VISIBLE, main.expandedLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.collapsedLayout.getVisibility());

        // A right-to-left swipe moves to the next page; the title follows the page although
        // nothing plays.
        swipe(main.viewPager, 300, 50, 20, 50);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals("Thunder Road", ((TextView) main.titleView).getText().toString());
        // nothing plays yet, so the first song's play button stays
        swipe(main.viewPager, 20, 50, 300, 50);
        assertEquals(View.VISIBLE, playButton(main, 0).getVisibility());
        swipe(main.viewPager, 300, 50, 20, 50);
        online(false);
        // Offline, the play tap only toasts and leaves the position; online, the same tap moves to
        // that page's song and starts the service.
        playButton(main, 1).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PlayerState.playPosition);
        online(true);
        playButton(main, 1).performClick();
        assertEquals(1, PlayerState.playPosition);
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());

        // the expanded player scrolls down to the queue, where a finger picks a song
        main.expandedLayout.scrollTo(0, main.queueList.getTop());
        settle();
        View row = rows(main.queueList).get(2);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = main.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));
        settle();
        // The third queue row is now the current song.
        assertEquals(2, PlayerState.playPosition);
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());

        ((SeekBar) main.findViewById(R.id.seekBar_volume)).setProgress(5);
        assertEquals(5, main.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A downward drag on the panel, from y 20 to 400, collapses it again.
        swipe(main.slidingPanel, 100, 20, 100, 400);
        assertFalse(main.panelExpanded);
        assertEquals(View.VISIBLE, main.collapsedLayout.getVisibility());
    }

    @Test
    public void ratingASongSendsItOnceAndShowsTheAnswer() {
        MainActivity main = startMain();
        main.findViewById(R.id.button_rate).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar_dialog)).setRating(4);
        dialog.findViewById(R.id.button_submit).performClick();
        settle();
        assertEquals("Thanks for rating", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PlayerState.songs.get(0).getRatingCount());
        assertEquals(4f, main.ratingBar.getRating(), 0);
        assertEquals("1", main.ratingCountView.getText().toString());

        // A second submit for the same song is refused, and the count stays 1.
        dialog.findViewById(R.id.button_submit).performClick();
        settle();
        assertEquals("You have already rated this song", ShadowToast.getTextOfLatestToast());
        assertEquals("1", PlayerState.songs.get(0).getRatingCount());

        // With the base URL on a refused port the submit gets no reply and toasts the no-response
        // message.
        main.baseUrl = "http://localhost:1/";
        dialog.findViewById(R.id.button_submit).performClick();
        settle();
        assertEquals("The server is not responding", ShadowToast.getTextOfLatestToast());
        dialog.findViewById(R.id.button_close).performClick();
        assertFalse(dialog.isShowing());
    }

    static String downloads(String title) throws Exception {
        // Reads total_download of the first search hit straight from the local server, outside the
        // app; the title must already be URL-encoded, as in "Blue%20Smoke".
        return new org.json.JSONObject(NetworkUtils.getJsonFromUrl("http://localhost:8080/api.php?search_text=" + title))
                .getJSONArray("ONLINE_MP3").getJSONObject(0).getString("total_download");
    }

    @Test
    public void downloadingASongCountsItAndSavesItForDownloads() throws Exception {
        MainActivity main = startMain();
        int before = Integer.parseInt(downloads("Blue%20Smoke"));
        main.findViewById(R.id.button_download).performClick();
        // Two presses before the screen settles add only one download to the server's count.
        main.findViewById(R.id.button_download).performClick();
        settle();
        assertEquals(before + 1, Integer.parseInt(downloads("Blue%20Smoke")));
        File saved = new File(Environment.getExternalStorageDirectory(), "Online Mp3/Blue Smoke.mp3");
        assertEquals(3840, saved.length());

        // The device is given metadata for the saved file, so its downloads row shows the artist
        // and 318000 ms as 5:18.
        LocalListsTest.mp3("Blue Smoke.mp3", "Blue Harbor", "318000");
        ScreensTest.open(main, 7);
        assertEquals("[Blue Smoke.mp3, Blue Harbor, 5:18]", texts(((DownloadsFragment) shown(main)).recyclerView).toString());
    }
}
