/*
 * Tests the screens fed from this device rather than the server. These are favourites marked in
 * the player panel, mp3 files in the app's folder on external storage, and playlists made in a
 * dialog and filled from the player. Each test reaches its screen through ScreensTest.open with an
 * index. It then checks both the rows shown and what a tap leaves in PlayerState and the started
 * services.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.item.Song;
import player.core.utils.DatabaseHelper;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

/**
 * The lists kept on this device: favourites, downloaded files and local playlists.
 */
public class LocalListsTest extends AppTest {

    @Test
    public void favouritesHoldTheSongsMarkedInThePlayerAndPlayThemOnline() {
        MainActivity main = startMain();
        // The favourite button marks the song now in the player, which after start is the first
        // latest song.
        main.favouriteButton.performClick();
        assertTrue(main.favouriteButton.isSelected());
        ScreensTest.open(main, 6);
        FavoriteFragment favourites = (FavoriteFragment) shown(main);
        assertEquals("[Blue Smoke, Blue Harbor, 5:18]", texts(favourites.recyclerView).toString());
        // performClick goes straight to the row's click handler, without a touch.
        rows(favourites.recyclerView).get(0).performClick();
        // A favourite plays from the server, so the queue is marked online with the source "fav".
        assertEquals("fav", PlayerState.playSource);
        assertTrue(PlayerState.isOnline);
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());
        online(false);
        // Server songs need a network, so the same tap offline only toasts.
        rows(favourites.recyclerView).get(0).performClick();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        main.favouriteButton.performClick();
        // A second press unmarks the song and removes it from the database.
        assertFalse(new DatabaseHelper(main).isFavorite(PlayerState.songs.get(0).getId()));
    }

    /** An mp3 file in the app's folder, as the device describes it. */
    static File mp3(String name, String artist, String milliseconds) throws IOException {
        // Files go to "Online Mp3" on external storage, the folder the downloads screen lists.
        File file = new File(Environment.getExternalStorageDirectory(), "Online Mp3/" + name);
        file.getParentFile().mkdirs();
        file.createNewFile();
        // The device's metadata reader learns the artist and length for this path; the file itself
        // stays empty.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_ARTIST, artist);
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, milliseconds);
        return file;
    }

    @Test
    public void downloadsListTheAppsMp3FilesAndPlayThemOffline() throws IOException {
        File song = mp3("Road.mp3", "Nova Reed", "185000");
        mp3("Rain.mp3", "Mira Vale", "120000");
        // A file that is not an mp3 sits beside the two songs.
        new File(song.getParentFile(), "notes.txt").createNewFile();
        MainActivity main = startMain();
        ScreensTest.open(main, 7);
        DownloadsFragment downloads = (DownloadsFragment) shown(main);
        // 185000 ms is 185 seconds, shown as 3:05.
        assertTrue(texts(downloads.recyclerView).containsAll(Arrays.asList("Road.mp3", "Nova Reed", "3:05", "Rain.mp3")));
        rows(downloads.recyclerView).get(1).performClick();
        // A local file plays offline, so the queue is marked not online.
        assertFalse(PlayerState.isOnline);
        Song second = downloads.songs.get(1);
        assertEquals("[" + second.getTitle() + ", " + second.getArtist() + "]", texts(main.collapsedLayout).toString());
        // favourite, add-to-playlist, rating and download are for server songs
        assertEquals(View.GONE, main.findViewById(R.id.ll_song_buttons).getVisibility());
        // The player is told each queued file's length so the service can play it through to its
        // end.
        PlayerTest.describeSongs();
        runService();
        assertTrue(PlayerState.isPlaying);
        // Device time runs a second past the song's length, so it ends and the next plays;
        // position 0 after a tap on row 1 means the queue wrapped round to the first file.
        ShadowLooper.idleMainLooper(NetworkUtils.parseDuration(second.getDuration()) + 1000, TimeUnit.MILLISECONDS);
        settle();
        assertEquals(0, PlayerState.playPosition);
        assertEquals(downloads.songs.get(0).getTitle(), ((TextView) main.titleView).getText().toString());
        // a file the device knows no length of
        new File(song.getParentFile(), "Tape.mp3").createNewFile();
        ScreensTest.open(main, 7);
        // The device has no length for this file, and the row shows 0:00.
        assertTrue(texts(((DownloadsFragment) shown(main)).recyclerView).containsAll(Arrays.asList("Tape.mp3", "0:00")));
    }

    @Test
    public void myPlaylistsAreMadeFilledFromThePlayerOpenedAndPlayed() {
        MainActivity main = startMain();
        ScreensTest.open(main, 5);
        PlaylistFragment lists = (PlaylistFragment) shown(main);
        // A name of spaces only is tried first; afterwards only "Road trip" is listed, so the
        // blank name adds no playlist.
        for (String name : new String[]{"  ", "Road trip"}) {
            lists.getView().findViewById(R.id.button_new_playlist).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(dialog).getView()).setText(name);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        // subList(2, 3) takes the third text on the screen, the one playlist row.
        assertEquals("[Road trip]", texts(lists.getView()).subList(2, 3).toString());
        assertEquals("Playlist added", ShadowToast.getTextOfLatestToast());

        // The player's add-to-playlist button lists the playlists; choosing item 0 puts the
        // current song in it.
        main.findViewById(R.id.button_add_playlist).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Added to the playlist", ShadowToast.getTextOfLatestToast());
        // Opening a playlist shows its songs in a SongListFragment tagged with the playlist's
        // name.
        rows((android.support.v7.widget.RecyclerView) lists.getView().findViewById(R.id.recyclerView_playlist)).get(0).performClick();
        settle();
        SongListFragment songs = screen(main, "Road trip");
        assertEquals("Blue Smoke", songs.songs.get(0).getTitle());

        back(main);
        new DatabaseHelper(main).addPlaylist("Evening");
        // A playlist added straight to the database only appears after a refresh.
        lists.getView().findViewById(R.id.button_refresh).performClick();
        assertEquals(2, lists.playlists.size());
        // A long press on a playlist row starts playing rather than opening the list.
        rows((android.support.v7.widget.RecyclerView) lists.getView().findViewById(R.id.recyclerView_playlist)).get(1).performLongClick();
        assertEquals("Blue Smoke", PlayerState.songs.get(0).getTitle());
        assertEquals("com.apps.onlinemp3.action.ACTION_FIRST", shadowOf(main).getNextStartedService().getAction());
    }
}
