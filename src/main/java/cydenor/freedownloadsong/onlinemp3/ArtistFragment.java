/*
 * Loads artists from the server's "api.php?artist_list" request and shows them in a three-column
 * grid, with an empty panel and retry button when there is nothing to show. a() builds the views
 * and calls loadArtists(), which either runs ArtistLoadTask or, when offline, sets errorMessage
 * and shows the empty panel. The task parses the reply off the UI thread into its own list and,
 * once finished, moves it into artists, builds a new adapter and calls updateVisibility().
 * errorMessage is shared state: each outcome sets it before updateVisibility() reads it.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.AsyncTask;
import android.os.Bundle;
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

import player.core.adapter.ArtistAdapter;
import player.core.item.Artist;
import player.core.utils.ApiUrls;
import player.core.utils.ItemClickListener;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class ArtistFragment extends android.support.v4.app.j {

    RecyclerView recyclerView;
    String baseUrl;
    ArrayList<Artist> artists;

    GridLayoutManager layoutManager;
    ArtistAdapter artistAdapter;
    LinearLayout emptyLayout;
    TextView emptyMessageView;
    Button retryButton;
    /**
     * Null until the first load attempt ends; loadArtists() or onPostExecute set it before each
     * updateVisibility() call.
     */
    String errorMessage;

    LoadingDialog loadingDialog;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fragment_cat is also used by CategoryFragment. Both look up recyclerView_cat, ll_empty,
        // textView_empty_msg and button_empty_try in it.
        View view = inflater.inflate(R.layout.fragment_cat, container, false);

        // One dialog per view: ArtistLoadTask shows it and onDestroyView() dismisses it.
        loadingDialog = LoadingDialog.create(d());
        loadingDialog.setMessage(d().getResources().getString(R.string.loading));
        loadingDialog.setMode(0);

        // Read once per view; loadArtists() appends "api.php?artist_list" directly, so the base
        // must end with a slash for the request path to be well formed.
        baseUrl = ApiUrls.getBaseUrl(d());

        // Created before loadArtists() so onPreExecute's clear() and updateVisibility() always
        // have a list to work on.
        artists = new ArrayList<>();

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_cat);
        // Three columns; setHasFixedSize(true) tells RecyclerView that item changes don't resize
        // the RecyclerView itself.
        layoutManager = new GridLayoutManager(d(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyMessageView = (TextView) view.findViewById(R.id.textView_empty_msg);
        retryButton = (Button) view.findViewById(R.id.button_empty_try);

        // The load is asynchronous, so items arrive after the listeners below are attached.
        loadArtists();

        recyclerView.a(new ItemClickListener(d(), new ArtistClickListener(this)));
        retryButton.setOnClickListener(new ArtistRetryClickListener(this));

        return view;
    }

    final void loadArtists() {
        // When offline no request is made and artists keeps whatever it held, so a failed retry
        // leaves an earlier list on screen.
        if (NetworkUtils.isConnected(d())) {
            new ArtistLoadTask().execute(baseUrl + "api.php?artist_list");
        } else {
            errorMessage = a(R.string.internet_not_conn);
            updateVisibility();
        }
    }

    /**
     * Linear search returning the first index whose id matches, or 0 when nothing matches or the
     * list is empty, so a miss looks like a match at index 0. Example: ids ["7", "9"] with id "9"
     * give 1; id "5" gives 0. id must not be null, since equals is called on it.
     */
    int findArtistPosition(String id) {
        int position = 0;
        for (int i = 0; i < artists.size(); i++) {
            if (id.equals(artists.get(i).getId())) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void updateVisibility() {
        if (artists.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyMessageView.setText(errorMessage);
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs in three steps: onPreExecute resets the screen on the UI thread, doInBackground fetches
     * and parses and returns "1" or "0", and onPostExecute applies that result.
     */
    private class ArtistLoadTask extends AsyncTask<String, String, String> {
        // filled off the UI thread; artists takes it only once the whole reply is read
        final ArrayList<Artist> loaded = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Cleared before fetching so a retry doesn't append to the previous list.
            artists.clear();
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String json = NetworkUtils.getJsonFromUrl(params[0]);
                JSONObject jsonObject = new JSONObject(json);
                // Expects an object whose "ONLINE_MP3" array holds items with id, artist_name,
                // artist_image and artist_image_thumb. A missing key throws, the whole load
                // returns "0", and the partly filled loaded list is never used.
                JSONArray jsonArray = jsonObject.getJSONArray("ONLINE_MP3");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objJson = jsonArray.getJSONObject(i);

                    String id = objJson.getString("id");
                    String name = objJson.getString("artist_name");
                    String image = objJson.getString("artist_image");
                    String thumbnail = objJson.getString("artist_image_thumb");

                    Artist objItem = new Artist(id, name, image, thumbnail);

                    loaded.add(objItem);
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
        protected void onPostExecute(String result) {
            // When d() is null nothing is touched, including updateVisibility().
            if (d() != null) {
                if (result.equals("1")) {
                    loadingDialog.showSuccess(u().getString(R.string.success));

                    // artists was cleared in onPreExecute, so it now holds exactly this load's
                    // entries.
                    artists.addAll(loaded);
                    artistAdapter = new ArtistAdapter(d(), artists);
                    recyclerView.setAdapter(artistAdapter);

                    // Set on success too, so an empty "ONLINE_MP3" array shows the no-data message
                    // instead of a blank grid.
                    errorMessage = a(R.string.no_data_found);
                } else {
                    loadingDialog.showError(u().getString(R.string.error));
                    errorMessage = a(R.string.server_no_conn);
                }
                updateVisibility();
                super.onPostExecute(result);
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
