/*
 * onPreExecute reports the start. doInBackground fetches the URL and reads the first object of
 * ONLINE_MP3. onPostExecute passes the status, the message and the rating to the callback. The
 * message and rating fields carry the reply from the background thread; they start as an empty
 * string and the rating given.
 */
package player.core.tasks;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import player.core.interfaces.RatingCallback;
import player.core.utils.NetworkUtils;

/**
 * Sends a song's rating to the music API and reports its answer: status "true" with its message
 * and the song's new average, or "false" when it cannot be reached.
 */
public class RatingTask extends AsyncTask<String, String, String> {
    private final RatingCallback callback;
    private int rating;
    private String message = "";

    public RatingTask(RatingCallback callback, int rating) {
        this.callback = callback;
        this.rating = rating;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            JSONObject reply = new JSONObject(NetworkUtils.getJsonFromUrl(urls[0])).getJSONArray("ONLINE_MP3").getJSONObject(0);
            message = reply.getString("MSG");
            // The reply's rate_avg replaces the sent rating; without it the sent value stays, so
            // sending 4 with no rate_avg reports 4.
            rating = reply.optInt("rate_avg", rating);
            // A missing MSG or success key throws, so the status becomes "false".
            return reply.getString("success");
        } catch (JSONException e) {
            e.printStackTrace();
            return "false";
        }
    }

    @Override
    protected void onPostExecute(String status) {
        callback.onRatingResult(status, message, rating);
    }
}
