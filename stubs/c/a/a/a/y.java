package c.a.a.a;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the app's player library, which it carries under shrunk names (c.a.a.a.*) that no
 * registry serves: a player over android.media.MediaPlayer. b(boolean) is play-when-ready; the
 * listeners (a_2) hear the state: 2 buffering, 3 ready, 4 ended, and any error.
 */
public class y {

    /** The player's event listener. */
    public interface a_2 {
        /** onSeekProcessed */
        void a();

        /** onTimelineChanged */
        void a(I timeline, Object manifest, int reason);

        /** onTracksChanged */
        void a(c.a.a.a.h.B trackGroups, c.a.a.a.j.j trackSelections);

        /** onLoadingChanged */
        void a(boolean isLoading);

        /** onPlayerStateChanged */
        void a(boolean playWhenReady, int playbackState);

        /** onPlayerError */
        void a(f_2 error);

        /** onPlaybackParametersChanged */
        void a(x parameters);

        /** onPositionDiscontinuity */
        void b(int reason);
    }

    private final MediaPlayer player = new MediaPlayer();
    private final List<a_2> listeners = new ArrayList<>();
    private boolean playWhenReady;
    private boolean prepared;

    public y() {
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                prepared = true;
                b(playWhenReady);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                report(4);
            }
        });
    }

    public void addListener(a_2 listener) {
        listeners.add(listener);
    }

    /** Loads the song at uri (a URL or a file path); it reports ready once it can play. */
    public void prepare(String uri) {
        prepared = false;
        player.reset();
        try {
            player.setDataSource(uri);
            player.prepareAsync();
            report(2);
        } catch (Exception e) {
            for (a_2 listener : listeners) {
                listener.a(new f_2(e));
            }
        }
    }

    /** setPlayWhenReady */
    public void b(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        if (!prepared) {
            return;
        }
        if (playWhenReady) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        }
        // State 3 is reported on every call once prepared, even when nothing changed; the player
        // library reports a state only when it changes.
        report(3);
    }

    public void seekTo(long positionMs) {
        // A seek before the song is prepared is dropped, and getDuration gives 0 there rather than
        // the player library's unset time.
        if (prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public long getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    private void report(int state) {
        for (a_2 listener : listeners) {
            listener.a(playWhenReady, state);
        }
    }
}
