/*
 * onPreExecute calls onStart first. doInBackground fetches the URL and parses the ONLINE_MP3
 * array. onPostExecute then passes the result code and the list to the listener on the main
 * thread. The list is a field filled while parsing, so each task object serves one request.
 */
package player.core.tasks;

import android.os.AsyncTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.core.interfaces.SongListener;
import player.core.item.Song;
import player.core.utils.NetworkUtils;

/**
 * Fetches a list of songs from the music API and hands it to its listener with "1", or "0" when
 * the reply cannot be read.
 */
public class LoadSongsTask extends AsyncTask<String, String, String> {
    private final SongListener listener;
    /**
     * Filled on the background thread and handed over in onPostExecute.
     */
    private final ArrayList<Song> songs = new ArrayList<>();

    public LoadSongsTask(SongListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            // Only urls[0] is read; any further URLs are ignored.
            JSONArray array = new JSONObject(NetworkUtils.getJsonFromUrl(urls[0])).getJSONArray("ONLINE_MP3");
            // A missing key throws JSONException, which ends the loop with "0" but leaves the
            // songs parsed before it in the list.
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // Spaces in the two image URLs become %20 so they load as URLs, e.g. "a b.jpg"
                // becomes "a%20b.jpg".
                songs.add(new Song(o.getString("id"), o.getString("cat_id"), o.getString("category_name"),
                        o.getString("mp3_artist"), o.getString("mp3_url"), o.getString("mp3_thumbnail_b").replace(" ", "%20"),
                        o.getString("mp3_thumbnail_s").replace(" ", "%20"), o.getString("mp3_title"),
                        o.getString("mp3_duration"), o.getString("mp3_description"), o.getString("total_rate"),
                        o.getString("rate_avg"), o.getString("total_views"), o.getString("total_download")));
            }
            return "1";
        } catch (JSONException e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onEnd(result, songs);
    }
}
