/*
 * Base class of the app's Robolectric tests. Before each test it sets the shared player state back
 * to a fresh start, starts the local music API server and registers Picasso's provider. AsyncTasks
 * go to one real worker thread with a counter, so settle() can run the main looper until the
 * worker and the looper both have nothing left. Every helper that acts like a user ends in
 * settle(), so the next assertion sees the finished screen. The rest read the screen: rows, texts,
 * the shown fragment or one found by tag.
 */
package cydenor.freedownloadsong.onlinemp3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import musicapi.MusicApiServer;
import player.core.utils.PlayerState;

/**
 * The app's host for the tests: the music API stand-in on this machine, Picasso's provider
 * installed as a device would, the player's shared state as at a fresh start, and what a user does
 * (waiting for the screen to settle, tapping a row).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    // the app's AsyncTasks run one at a time, as on a device, on a worker that counts them
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Raised before a task is queued and lowered in finally after it ends, even when it throws, so
     * settle() never sees zero while a task is waiting or running.
     */
    private static final AtomicInteger running = new AtomicInteger();
    /**
     * Built from the first intent runService delivers and kept for the test, so later intents
     * reach the same service instance.
     */
    ServiceController<PlayerService> service;

    @Before
    public void startHost() {
        // Replaces the executor of every AsyncTask; the worker and counter are static and shared
        // by all tests in the run.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            running.incrementAndGet();
            worker.execute(() -> {
                try {
                    task.run();
                } finally {
                    running.decrementAndGet();
                }
            });
        });
        MusicApiServer.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "cydenor.freedownloadsong.unlimitedmusic.jiomusic.com.squareup.picasso");
        // These static fields survive from one test to the next in the same process, so each is
        // set back to its starting value here.
        PlayerState.songs.clear();
        PlayerState.playPosition = 0;
        PlayerState.isFirstLoad = true;
        PlayerState.isPlaying = false;
        PlayerState.isOnline = true;
        PlayerState.adCount = 0;
        PlayerState.context = null;
        PlayerState.exoPlayer = null;
        // The adapter is a static field of SearchSongFragment and would otherwise still hold the
        // previous test's list.
        SearchSongFragment.songAdapter = null;
    }

    /**
     * The base URL of a server on this machine that answers every request with a list whose first
     * entry is whole and whose second lacks its keys.
     */
    static String brokenServer() throws Exception {
        StringBuilder entry = new StringBuilder();
        for (String key : ("id cat_id category_name category_image cid mp3_artist mp3_title mp3_url mp3_description mp3_duration"
                + " total_rate rate_avg mp3_thumbnail_b mp3_thumbnail_s total_views total_download aid album_name album_image"
                + " album_image_thumb artist_name artist_image artist_image_thumb pid playlist_name playlist_image"
                + " playlist_image_thumb").split(" ")) {
            // Every key gets the value "1"; the leading comma before the first key is cut off by
            // substring(1) below.
            entry.append(",\"").append(key).append("\":\"1\"");
        }
        // The reply has the shape {"ONLINE_MP3":[{every key},{}]}, so a reader that needs the keys
        // fails on the second, empty entry.
        byte[] reply = ("{\"ONLINE_MP3\":[{" + entry.substring(1) + "},{}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back for the URL; the loopback address
        // keeps the server on this machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        // a daemon starts it, so its dispatcher keeps no test run alive
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        // join waits until start() has returned, so the server is dispatching before its URL is
        // handed out.
        starter.join();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /**
     * Runs what is due now on the main thread until no background task is left, waiting in real
     * time for the worker; the device clock stays where it is (a test moves it itself).
     */
    static void settle() {
        // The loop ends only when one pass finds the worker free and the looper idle, because a
        // task's result may post new work and that work may start another task.
        do {
            // idle() runs only what is due at the current device time; delayed messages stay
            // queued.
            shadowOf(Looper.getMainLooper()).idle();
            // The worker's results arrive as posts to the main looper, so a short real sleep gives
            // them time before the next pass.
            if (running.get() > 0) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        } while (running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    static MainActivity startMain() {
        // setup() takes the activity through create, start, resume and visible; the loads it
        // starts finish in settle().
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** What the connectivity check says: a connected network, or none. */
    static void online(boolean connected) {
        Context context = RuntimeEnvironment.getApplication();
        // A null network makes NetworkUtils.isConnected report offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, true) : null);
    }

    /** The back key, as the framework's Activity answers it (Robolectric's own only finishes). */
    static void back(Activity activity) {
        // Pops one fragment transaction at once; with an empty back stack nothing is popped and
        // the activity stays.
        activity.getFragmentManager().popBackStackImmediate();
        settle();
    }

    static android.app.Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    /** Delivers the intents the app gave PlayerService, to one running service. */
    void runService() {
        Intent intent;
        // Takes the application's started-service intents in order until none is left; each one
        // taken is removed from that queue.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service == null) {
                // Only the first intent builds and creates the service; every intent, the first
                // included, is then delivered as a start command with flags 0 and start id 1.
                service = Robolectric.buildService(PlayerService.class, intent).create();
            }
            service.withIntent(intent).startCommand(0, 1);
        }
        settle();
    }

    /** The rows a list shows, in order. */
    static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        collectRows(list, list, rows);
        return rows;
    }

    private static void collectRows(RecyclerView list, View view, List<View> rows) {
        // A view counts as a row when the list gives it an adapter position of 0 or more. The list
        // itself is skipped so the walk starts with its children, and a row's own children are
        // never searched.
        if (view != list && list.getChildAdapterPosition(view) >= 0) {
            rows.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectRows(list, ((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    /** A finger down and up on the middle of a row. */
    static void tap(RecyclerView list, int row) {
        View item = rows(list).get(row);
        Rect bounds = new Rect();
        // The drawing rect is in the row's own coordinates; the offset moves it into the list's,
        // so the centre used below lands on the row.
        item.getDrawingRect(bounds);
        list.offsetDescendantRectToMyCoords(item, bounds);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a quick tap rather than a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.centerX(), bounds.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.centerX(), bounds.centerY(), 0));
        settle();
    }

    /** The texts a view shows, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Views that are invisible or gone, and everything inside them, add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are skipped, and subclasses of TextView such as Button count as text
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static <T extends android.app.Fragment> T screen(Activity activity, String tag) {
        // The cast is unchecked, so a wrong type only shows as a ClassCastException where the
        // caller assigns the result; an unknown tag gives null.
        @SuppressWarnings("unchecked")
        T fragment = (T) activity.getFragmentManager().findFragmentByTag(tag);
        return fragment;
    }
}
