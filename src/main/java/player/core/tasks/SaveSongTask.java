/*
 * onPreExecute reports the start. doInBackground creates the target's folders and copies the URL's
 * stream into the file. onPostExecute passes true or false to the callback on the main thread.
 */
package player.core.tasks;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import player.core.interfaces.ResultCallback;
import player.core.utils.NetworkUtils;

/**
 * Saves the file at a URL (first parameter) to a path (second parameter) and reports whether it
 * did.
 */
public class SaveSongTask extends AsyncTask<String, String, Boolean> {
    private final ResultCallback callback;

    public SaveSongTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        File file = new File(params[1]);
        // If the folders cannot be made, opening the file throws an IOException and the task
        // reports false.
        file.getParentFile().mkdirs();
        // The try-with-resources block closes both streams whether the copy ends or throws.
        try (InputStream in = new URL(params[0]).openStream(); OutputStream out = new FileOutputStream(file)) {
            NetworkUtils.copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        callback.onResult(saved);
    }
}
