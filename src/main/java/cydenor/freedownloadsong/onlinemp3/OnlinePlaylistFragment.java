/*
 * Loads playlists from the server when its view is created and shows them in a grid, with an empty
 * panel and a retry button for failures. loadPlaylists checks the connection. LoadPlaylistsTask
 * then clears the list and shows progressDialog on the UI thread, parses the reply into its own
 * list on a worker thread, and in onPostExecute moves it into playlists, sets a new adapter and
 * picks the empty message. updateEmptyState is the one place that chooses between the grid and the
 * panel.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.adapter.PlaylistAdapter;
import player.core.item.Playlist;
import player.core.utils.ItemClickListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three-column grid of playlists from the API's playlist endpoint. An empty panel shows instead
 * when there is no data, no connection or a server failure.
 */
public class OnlinePlaylistFragment extends android.support.v4.app.j {
    /**
     * The list the adapter shows; the task clears it before each load and refills it only on
     * success.
     */
    ArrayList<Playlist> playlists;
    PlaylistAdapter adapter;
    GridLayoutManager gridLayoutManager;
    player.core.utils.LoadingDialog progressDialog;
    TextView emptyText;
    RecyclerView recyclerView;
    Button retryButton;
    String emptyMessage, baseUrl;
    LinearLayout emptyLayout;

    // index of the first playlist with the given id, 0 if none matches
    int findPosition(String playlistId) {
        // 0 is also the not-found result, so a missing id looks the same as a match at index 0.
        int position = 0;
        for (int i = 0; i < this.playlists.size(); i++) {
            // equals is called on the argument, so a null id throws; ids 4, 9, 9 searched for 9
            // give 1, the first match.
            if (playlistId.equals(this.playlists.get(i).getId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * playlists and the views are created before loadPlaylists, because the task's onPreExecute
     * clears the list and toggles these views.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cat, container, false);
        // The dialog and baseUrl must exist before loadPlaylists, because the task shows the
        // dialog and its URL starts with baseUrl.
        this.progressDialog = player.core.utils.LoadingDialog.create(d());
        this.progressDialog.setMessage(d().getResources().getString(R.string.loading));
        this.progressDialog.setMode(0);
        this.baseUrl = player.core.utils.ApiUrls.getBaseUrl(d());
        this.playlists = new ArrayList<Playlist>();
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_cat);
        // Three items per row.
        this.gridLayoutManager = new GridLayoutManager(d(), 3);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.recyclerView.setItemAnimator(new android.support.v7.widget.ea());
        this.recyclerView.setHasFixedSize(true);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        this.emptyText = (TextView) rootView.findViewById(R.id.textView_empty_msg);
        this.retryButton = (Button) rootView.findViewById(R.id.button_empty_try);
        // Loading starts before the click listener is attached; taps read playlists, which the
        // task fills when it ends.
        loadPlaylists();
        this.recyclerView.a(new ItemClickListener(d(), new PlaylistClickListener(this)));
        this.retryButton.setOnClickListener(new PlaylistRetryClickListener(this));
        return rootView;
    }

    /**
     * Without a connection no request is sent, and the empty panel shows the not-connected message
     * unless playlists already has items.
     */
    public void loadPlaylists() {
        if (player.core.utils.NetworkUtils.isConnected(d())) {
            // The request URL is baseUrl followed by api.php?playlist; a new task is made for
            // every load because an AsyncTask can run only once.
            new LoadPlaylistsTask().execute(this.baseUrl + "api.php?playlist");
        } else {
            // emptyMessage is set first, as updateEmptyState requires.
            this.emptyMessage = a(R.string.internet_not_conn);
            updateEmptyState();
        }
    }

    /**
     * Shows the list whenever playlists is non-empty, otherwise the empty panel. Callers must set
     * emptyMessage before calling.
     */
    public void updateEmptyState() {
        // Items left from an earlier load keep the grid visible.
        if (this.playlists.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setText(this.emptyMessage);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns "1" on success and "0" on any exception. onPostExecute maps these to the success or
     * error UI.
     */
    private class LoadPlaylistsTask extends AsyncTask<String, String, String> {
        // filled off the UI thread; playlists takes it only once the whole reply is read
        final ArrayList<Playlist> loaded = new ArrayList<>();

        @Override
        protected String doInBackground(String... url) {
            try {
                // Expects an object holding an "ONLINE_MP3" array. Each entry needs pid,
                // playlist_name, playlist_image and playlist_image_thumb, or the whole load
                // returns "0".
                JSONArray jsonArray = new JSONObject(player.core.utils.NetworkUtils.getJsonFromUrl(url[0])).getJSONArray("ONLINE_MP3");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    loaded.add(new Playlist(jsonObject.getString("pid"), jsonObject.getString("playlist_name"), jsonObject.getString("playlist_image"), jsonObject.getString("playlist_image_thumb")));
                }
                return "1";
            } catch (JSONException e) {
                e.printStackTrace();
                return "0";
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        protected void onPreExecute() {
            // Clearing on the UI thread before the worker starts keeps a retry from stacking
            // results on earlier ones.
            playlists.clear();
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Shown on the UI thread before the worker starts; onPostExecute switches it to a
            // success or error message.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing is updated when d() returns null.
            if (d() != null) {
                if (result.equals("1")) {
                    progressDialog.showSuccess(u().getString(R.string.success));
                    // Moved only now, after onPreExecute emptied playlists, so the list holds
                    // exactly this reply.
                    playlists.addAll(loaded);
                    // The new adapter wraps the same playlists list that the fragment keeps.
                    adapter = new PlaylistAdapter(d(), playlists);
                    recyclerView.setAdapter(adapter);
                    // Set on success so that a valid but empty response shows the no-data message.
                    emptyMessage = a(R.string.no_data_found);
                } else {
                    progressDialog.showError(u().getString(R.string.error));
                    emptyMessage = a(R.string.server_no_conn);
                }
                // Runs after emptyMessage is chosen in either branch.
                updateEmptyState();
                super.onPostExecute(result);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // a load still running when the screen goes would leave its dialog up
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
