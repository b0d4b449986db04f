/*
 * Lists the .mp3 files in a folder named after the app under external storage, one row per file.
 * a() builds the list view and starts DownloadsLoadTask. Its background step reads each file's
 * duration, artist and embedded picture into songs. Its UI step then stores a new SongAdapter in
 * the static downloadsAdapter and hides the list when no file was found. songs is filled by the
 * background step and read only once that step finishes.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import player.core.adapter.SongAdapter;
import player.core.item.Song;
import player.core.utils.DatabaseHelper;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class DownloadsFragment extends android.support.v4.app.j {

    RecyclerView recyclerView;
    /**
     * Static, so one adapter is shared by every instance and each finished load replaces it.
     */
    public static SongAdapter downloadsAdapter;
    ArrayList<Song> songs;
    DatabaseHelper dbHelper;

    LinearLayoutManager layoutManager;
    LoadingDialog loadingDialog;

    class DownloadsLoadTask extends AsyncTask<String, String, String> {

        // the enclosing fragment, read by the listeners this task creates
        final DownloadsFragment outer = DownloadsFragment.this;

        @Override
        protected void onPreExecute() {
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The result is unused; onPostExecute treats every run as a success.
            loadLocalSongs();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // When d() is null the adapter is not rebuilt and the list keeps its previous state.
            if (d() != null) {
                loadingDialog.showSuccess(u().getString(R.string.success));

                // The listener gets this task and reaches the fragment's songs through outer.
                downloadsAdapter = new SongAdapter(d(), songs, new DownloadItemClickListener(this), "offline");
                recyclerView.setAdapter(downloadsAdapter);

                // There is no empty-message panel here: an empty folder only hides the list.
                recyclerView.setVisibility((songs.size() != 0) ? View.VISIBLE : View.GONE);
                super.onPostExecute(result);
            }
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_downloads, container, false);

        dbHelper = new DatabaseHelper(d());

        loadingDialog = LoadingDialog.create(d());
        loadingDialog.setMessage(d().getResources().getString(R.string.loading));
        loadingDialog.setMode(0);

        songs = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_downloads);
        layoutManager = new LinearLayoutManager(d());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        // songs is created fresh just above, so each new view lists every file once.
        new DownloadsLoadTask().execute();

        return view;
    }

    private void loadLocalSongs() {
        // listFiles returns null when the folder is missing or is not a directory; songs then
        // stays empty.
        File[] listFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + a(R.string.app_name)).listFiles(new Mp3FileFilter(this));
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {
                // One retriever per file, released after reading the picture and before decoding
                // it.
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                metaRetriever.setDataSource(listFile[i].getAbsolutePath());

                // The title is the full file name, extension included.
                String title = listFile[i].getName();
                // A file without duration metadata is shown as 0:00.
                String milliseconds = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String duration = NetworkUtils.formatDuration(milliseconds != null ? Long.parseLong(milliseconds) : 0);
                // Null when the tag is absent; string concatenation in searchString then writes it
                // as the text "null".
                String artist = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                String url = listFile[i].getAbsolutePath();

                byte[] art = metaRetriever.getEmbeddedPicture();
                try {
                    metaRetriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Falls back to the launcher icon when the file has no embedded picture.
                Bitmap image = art != null
                        ? BitmapFactory.decodeByteArray(art, 0, art.length)
                        : BitmapFactory.decodeResource(d().getResources(), R.mipmap.ic_launcher);

                String searchString = a(R.string.title) + " - " + title + "</br>" + a(R.string.artist) + " - " + artist;
                // Every listed file is added, so the id String.valueOf(i) equals the song's index
                // in songs.
                Song objItem = new Song(String.valueOf(i), artist, url, image, title, duration, searchString);
                songs.add(objItem);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // a load still running when the screen goes would leave its dialog up
        loadingDialog.dismiss();
        super.onDestroyView();
    }
}
