/*
 * Static helpers with no shared state. They cover a connectivity check and a blocking HTTP GET
 * that returns the reply body as text. They also convert song lengths between milliseconds, "m:ss"
 * or "h:mm:ss" text and seek bar percentages. getJsonFromUrl reads the stream through read and
 * copy, then wraps status, content type and body in a BasicResponse before handing the body back.
 */
package player.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import app.net.HttpEntity;
import app.net.ProtocolVersion;
import app.net.StatusLine;
import app.net.response.BasicResponse;

/**
 * Connectivity, the API's HTTP replies and song times.
 */
public class NetworkUtils {

    public static boolean isConnected(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network getActiveNetworkInfo gives null, which counts as offline.
        return network != null && network.isConnected();
    }

    /**
     * The body of a GET of url, read through a BasicResponse, or "" when there is none, which no
     * JSON parser accepts.
     */
    public static String getJsonFromUrl(String url) {
        try {
            // The call blocks until the whole reply is read, so it belongs off the main thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            BasicResponse response = new BasicResponse(new StatusLine(new ProtocolVersion("HTTP", 1, 1),
                    connection.getResponseCode(), connection.getResponseMessage()), null, null);
            response.addHeader("Content-Type", connection.getContentType());
            // getInputStream throws an IOException for an error status or a refused connection, so
            // those cases also end in the catch and give "".
            response.setEntity(new HttpEntity(read(connection.getInputStream())));
            return response.getEntity().getContent();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        in.close();
        // The bytes are decoded as UTF-8 whatever the Content-Type header says.
        return out.toString("UTF-8");
    }

    /** Writes all that in holds to out. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // read returns -1 only at the end of the stream and otherwise up to 8192 bytes per round;
        // neither stream is closed here.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    /** 157000 ms gives "2:37", an hour or more "1:02:37". */
    public static String formatDuration(long milliseconds) {
        // Integer division drops the milliseconds, so 157999 ms also gives "2:37".
        long seconds = milliseconds / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** "2:37" or "1:02:37" in milliseconds. */
    public static long parseDuration(String duration) {
        long seconds = 0;
        for (String part : duration.split(":")) {
            // Each part shifts the total one place in base 60: "1:02:37" goes 1, then 62, then
            // 3757 seconds, returned as 3757000 ms; a part that is not a number throws
            // NumberFormatException.
            seconds = seconds * 60 + Long.parseLong(part.trim());
        }
        return seconds * 1000;
    }

    /** The position that a seek bar of 0 to 100 points at in a song of this length. */
    public static long calculateSeekPosition(int progress, long duration) {
        // Multiplying before dividing keeps precision: progress 50 on 318000 ms gives 159000.
        return duration * progress / 100;
    }
}
