/*
 * Shows the album catalogue as a three-column grid loaded from the server's album list endpoint.
 * onCreateView builds the views, the loading dialog and an empty albums list, then calls
 * loadAlbums. With a connection, loadAlbums starts an AlbumLoadTask; without one, it shows the
 * empty panel with a message. The task parses the JSON reply off the UI thread and, back on it,
 * hands the albums to a new AlbumAdapter, after which updateEmptyState picks grid or empty panel.
 * AlbumClickListener and AlbumRetryClickListener read this fragment's package-visible fields and
 * call loadAlbums and indexOfAlbum.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.core.adapter.AlbumAdapter;
import player.core.item.Album;
import player.core.utils.ApiUrls;
import player.core.utils.ItemClickListener;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class AlbumListFragment extends Fragment {
    Button retryButton;
    ArrayList<Album> albums;
    LoadingDialog progressDialog;
    AlbumAdapter adapter;
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    TextView emptyMessageView;
    GridLayoutManager layoutManager;
    /**
     * Text for the empty panel, set before each updateEmptyState call to say why the list is
     * empty: no data, no server reply or no internet.
     */
    String errorMessage;
    /**
     * Server root from ApiUrls; loadAlbums appends the album list query to it.
     */
    String baseUrl;

    /**
     * Results are strings: "1" means the whole reply parsed, "0" means an exception somewhere
     * along the way.
     */
    private class AlbumLoadTask extends AsyncTask<String, String, String> {
        // filled off the UI thread; albums takes it only once the whole reply is read
        final ArrayList<Album> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Clearing first keeps a retry from duplicating albums.
            albums.clear();
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays "0" unless the loop runs to the end, so a reply missing the ONLINE_MP3 array
            // or any of the four keys in any entry fails the whole load.
            String result = "0";
            try {
                String json = NetworkUtils.getJsonFromUrl(strings[0]);
                JSONArray albumsArray = new JSONObject(json).getJSONArray("ONLINE_MP3");
                for (int i = 0; i < albumsArray.length(); i++) {
                    JSONObject albumObj = albumsArray.getJSONObject(i);
                    String id = albumObj.getString("aid");
                    String albumName = albumObj.getString("album_name");
                    String albumHdImage = albumObj.getString("album_image");
                    String albumSdImage = albumObj.getString("album_image_thumb");
                    Album album = new Album(id, albumName, albumHdImage, albumSdImage);
                    loaded.add(album);
                }
                result = "1";
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Every UI step waits on d() being non-null; otherwise the result is dropped.
            if (d() != null) {
                if (result.equals("1")) {
                    progressDialog.showSuccess(u().getString(R.string.success));
                    albums.addAll(loaded);
                    // A fresh adapter is set after each load, so a retry replaces the old adapter
                    // rather than updating it.
                    adapter = new AlbumAdapter(d(), albums);
                    recyclerView.setAdapter(adapter);
                    // On success this message only shows if the parsed array was empty.
                    errorMessage = getString(R.string.no_data_found);
                } else {
                    progressDialog.showError(u().getString(R.string.error));
                    errorMessage = getString(R.string.server_no_conn);
                }
                updateEmptyState();
                super.onPostExecute(result);
            }
        }
    }

    // position of the album with this id, 0 if there is none
    int indexOfAlbum(String id) {
        int index = 0;
        // With album ids [a, b, c], id b gives 1, while id z gives 0, the same as a.
        for (int i = 0; i < albums.size(); i++) {
            if (id.equals(albums.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Called from onCreateView and from the retry button; each call with a connection starts a new
     * task.
     */
    final void loadAlbums() {
        if (NetworkUtils.isConnected(d())) {
            new AlbumLoadTask().execute(baseUrl + "api.php?album_list");
        } else {
            errorMessage = getString(R.string.internet_not_conn);
            updateEmptyState();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cat, container, false);
        progressDialog = LoadingDialog.create(d());
        progressDialog.setMessage(d().getResources().getString(R.string.loading));
        progressDialog.setMode(0);
        // Must be set before loadAlbums below builds the request URL.
        baseUrl = ApiUrls.getBaseUrl(d());
        // Must exist before loadAlbums, since the task's onPreExecute clears it.
        albums = new ArrayList<>();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_cat);
        layoutManager = new GridLayoutManager(d(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        emptyMessageView = (TextView) rootView.findViewById(R.id.textView_empty_msg);
        retryButton = (Button) rootView.findViewById(R.id.button_empty_try);
        loadAlbums();
        recyclerView.a(new ItemClickListener(d(), new AlbumClickListener(this)));
        retryButton.setOnClickListener(new AlbumRetryClickListener(this));
        return rootView;
    }

    /**
     * A non-empty list always shows the grid; otherwise errorMessage fills the empty panel, so
     * callers set errorMessage first.
     */
    public void updateEmptyState() {
        if (albums.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            return;
        }
        emptyMessageView.setText(errorMessage);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        // a load still running when the screen goes would leave its dialog up
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
