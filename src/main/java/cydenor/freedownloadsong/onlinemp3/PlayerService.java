/*
 * Plays the song at PlayerState.playPosition of PlayerState.songs, which callers fill before
 * sending ACTION_FIRST; ACTION_SEEKTO jumps within that song. onSongReady, onSongEnded and
 * setLoadingState update PlayerState.isPlaying and redraw the MainActivity held in
 * PlayerState.context. They are not private, so other classes of the package can call them.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;

import player.core.utils.DatabaseHelper;
import player.core.utils.PlayerState;
import player.core.utils.SharedPref;

/**
 * Plays PlayerState.songs from playPosition: the stream online, the file offline. When a song ends
 * the next one plays, or with autoplay off the player stops; each song that starts goes into the
 * recently played songs. A phone call pauses the player until the phone is idle again.
 */
public class PlayerService extends Service {
    private DatabaseHelper database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new DatabaseHelper(this);
        // Each onCreate puts a new player into PlayerState.exoPlayer, the one instance the rest of
        // the app reads.
        PlayerState.exoPlayer = new c.a.a.a.y();
        PlayerState.exoPlayer.addListener(new PlayerEventListener(this));
        registerReceiver(new PhoneStateReceiver(this), new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ("com.apps.onlinemp3.action.ACTION_FIRST".equals(intent.getAction())) {
            play();
        } else if ("com.apps.onlinemp3.action.ACTION_SEEKTO".equals(intent.getAction())) {
            // The position comes from the seekto extra, or 0 when the extra is absent.
            PlayerState.exoPlayer.seekTo(intent.getLongExtra("seekto", 0));
        }
        // The system does not restart this service after killing it; it waits for the next start
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * PlayerState.context must hold a MainActivity whenever these methods run, or the cast throws.
     */
    private MainActivity activity() {
        return (MainActivity) PlayerState.context;
    }

    private void play() {
        activity().showSong(PlayerState.playPosition);
        setLoadingState(true);
        PlayerState.exoPlayer.prepare(PlayerState.songs.get(PlayerState.playPosition).getMp3Url());
        PlayerState.exoPlayer.b(true);
    }

    void onSongEnded() {
        if (new SharedPref(this).getSwitchState()) {
            // Wraps after the last song: with 5 songs, position 4 becomes (4 + 1) % 5 = 0.
            PlayerState.playPosition = (PlayerState.playPosition + 1) % PlayerState.songs.size();
            play();
        } else {
            PlayerState.isPlaying = false;
            activity().songPagerAdapter.refresh();
        }
    }

    void setLoadingState(boolean loading) {
        activity().loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    void onSongReady() {
        PlayerState.isPlaying = true;
        // Only online songs are recorded, and addRecentSong removes an earlier row of the same
        // song first, so it moves to the top instead of appearing twice.
        if (PlayerState.isOnline) {
            database.addRecentSong(PlayerState.songs.get(PlayerState.playPosition));
        }
        activity().songPagerAdapter.refresh();
        activity().updateProgress();
    }
}
