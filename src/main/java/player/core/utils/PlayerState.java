/*
 * Static fields that the screens, the player panel and PlayerService read and write directly, with
 * no locking or change notices. songs together with playPosition name the current song, so whoever
 * replaces the queue must also set the position and flags to match. The fields outlive any
 * activity, which is why the tests set them back before each run.
 */
package player.core.utils;

import android.content.Context;

import java.util.ArrayList;

import player.core.item.Song;

/**
 * What the screens, the player panel and PlayerService share: the play queue and the position in
 * it, where the songs came from, the search text, the ad counter and the player.
 */
public class PlayerState {
    public static ArrayList<Song> songs = new ArrayList<>();
    public static int playPosition;
    // a song was picked in a list
    public static boolean isPlayed;
    public static String playSource = "";
    // the activity that shows the player, set by whoever fills the queue
    public static Context context;
    // false while the queue holds files on this device
    public static boolean isOnline = true;
    public static boolean isFirstLoad = true;
    public static boolean isPlaying;
    public static c.a.a.a.y exoPlayer;
    public static boolean isAdEnabled = true;
    public static int adCount;
    public static int adInterval = 3;
    // spaces already encoded as %20
    public static String searchQuery = "";
    public static int volume;
    public static String externalUrl = "";
}
