/*
 * Shows online search results for the text held in PlayerState.searchQuery and starts playback
 * from them. When the view is built, loadSongs either reports no connection or runs SongFetchTask.
 * That task reads the JSON array under ONLINE_MP3 off the UI thread, then on the UI thread appends
 * the songs, builds the shared static songAdapter and picks the empty message. updateVisibility
 * then shows either the list or that message. Playing a song copies the whole result list into
 * PlayerState and starts PlayerService.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.core.adapter.SongAdapter;
import player.core.item.Song;
import player.core.utils.ApiUrls;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class SearchSongFragment extends android.support.v4.app.j {

    /**
     * Static, so each successful load replaces it, and playSong reads it to map a list position to
     * a song id.
     */
    public static SongAdapter songAdapter;
    ArrayList<Song> songs;
    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SearchView searchView;
    LinearLayout emptyLayout;
    /**
     * Shown when the list is empty, and set before each updateVisibility call to say why: no
     * connection, server error, or no results.
     */
    String emptyMessage;
    TextView emptyText;
    Button retryButton;
    LoadingDialog loadingDialog;
    String baseUrl;
    SearchView.OnQueryTextListener queryListener = new SearchQueryListener(this);

    /**
     * Returns the index of the first song whose id equals songId, or 0 when none matches, so an
     * unknown id plays the first song.
     */
    private int indexOfSong(String songId) {
        int index = 0;
        for (int i = 0; i < this.songs.size(); i++) {
            if (songId.equals(this.songs.get(i).getId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Replaces the player's queue with these results and starts PlayerService. i is the tapped
     * list position, used both for the info shown and, through its song id, for the play position.
     */
    private void playSong(int i) {
        PlayerState.isOnline = true;
        PlayerState.playSource = "search";
        // Clearing first matters because PlayerState.songs is shared, and appending would keep the
        // previous queue in front.
        PlayerState.songs.clear();
        PlayerState.songs.addAll(this.songs);
        PlayerState.playPosition = indexOfSong(songAdapter.getSongId(i));
        ((MainActivity) d()).updatePlayerInfo(this.songs.get(i).getTitle(), this.songs.get(i).getArtist(), i + 1, this.songs.size(), this.songs.get(i).getDuration(), this.songs.get(i).getImageUrl(), this.songs.get(i).getAverageRating(), "artist");
        PlayerState.context = d();
        Intent intent = new Intent(d(), PlayerService.class);
        // The intent carries no extras, so the queue and position reach the service only through
        // PlayerState, which is why PlayerState is filled before startService.
        intent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
        d().startService(intent);
    }

    void playSongWithAds(int i) {
        // every adInterval-th play shows an interstitial first
        if (PlayerState.isAdEnabled) {
            // adCount grows before the check, so with adInterval 3 the third, sixth and ninth
            // plays show the ad. Playback starts either way.
            PlayerState.adCount++;
            if (PlayerState.adCount % PlayerState.adInterval == 0) {
                ((MainActivity) d()).showInterstitialAd(d());
            }
        }
        playSong(i);
    }

    /**
     * Builds the screen by inflating the layout, preparing the loading dialog and setting up the
     * list and empty view. It then starts the first load, so songs must exist before loadSongs
     * runs.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        this.loadingDialog = LoadingDialog.create(d());
        this.loadingDialog.setMessage(u().getString(R.string.loading));
        this.loadingDialog.setMode(0);
        if (d() != null) {
            ((MainActivity) d()).j().a(a(R.string.search));
        }
        this.baseUrl = ApiUrls.getBaseUrl(d());
        this.songs = new ArrayList<>();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_songbycat);
        this.layoutManager = new LinearLayoutManager(d());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setHasFixedSize(true);
        this.emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        this.emptyText = (TextView) view.findViewById(R.id.textView_empty_msg);
        this.retryButton = (Button) view.findViewById(R.id.button_empty_try);
        this.retryButton.setOnClickListener(new SearchRetryClickListener(this));
        loadSongs();
        f(true);
        return view;
    }

    final void loadSongs() {
        // With no connection no task runs and songs stays empty, so updateVisibility shows the
        // no-connection message.
        if (NetworkUtils.isConnected(d())) {
            // The search text is stored with its spaces already encoded, so "a b" is sent as
            // "a%20b".
            new SongFetchTask().execute(new String[]{this.baseUrl + "api.php?search_text=" + PlayerState.searchQuery});
            return;
        }
        this.emptyMessage = a(R.string.internet_not_conn);
        updateVisibility();
    }

    @Override
    public void a(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.menu_search, menu);
        // The search action shows in the bar if there is room and collapses into an expandable
        // view.
        MenuItemCompat.a(menu.findItem(R.id.menu_search), MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        this.searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        this.searchView.setOnQueryTextListener(this.queryListener);
    }

    public void updateVisibility() {
        // Any song at all shows the list. Only an empty list shows emptyMessage, so it must be set
        // before this call.
        if (this.songs.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setText(this.emptyMessage);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fetches and parses search results. The URL comes in as params[0], and the outcome goes to
     * onPostExecute as "1" or "0".
     */
    class SongFetchTask extends AsyncTask<String, String, String> {
        final SearchSongFragment fragment = SearchSongFragment.this;
        // filled off the UI thread; songs takes it only once the whole reply is read
        final ArrayList<Song> found = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            SearchSongFragment.this.loadingDialog.show();
            // Hides the empty view while loading, so a message from an earlier attempt does not
            // stay on screen.
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Every field is read with getString, so one item missing a key throws and the
                // whole load returns "0". Items parsed before it stay only in found and are
                // dropped.
                JSONArray jsonArray = new JSONObject(NetworkUtils.getJsonFromUrl(params[0])).getJSONArray("ONLINE_MP3");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Spaces in thumbnail URLs are encoded, for example "a b.jpg" becomes
                    // "a%20b.jpg". The mp3 URL is kept as sent.
                    Song song = new Song(jsonObject.getString("id"), jsonObject.getString("cat_id"), jsonObject.getString("category_name"), jsonObject.getString("mp3_artist"), jsonObject.getString("mp3_url"), jsonObject.getString("mp3_thumbnail_b").replace(" ", "%20"), jsonObject.getString("mp3_thumbnail_s").replace(" ", "%20"), jsonObject.getString("mp3_title"), jsonObject.getString("mp3_duration"), jsonObject.getString("mp3_description"), jsonObject.getString("total_rate"), jsonObject.getString("rate_avg"), jsonObject.getString("total_views"), jsonObject.getString("total_download"));
                    found.add(song);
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
            // When d() returns null, nothing is touched, not even the dialog, and found is
            // discarded.
            if (SearchSongFragment.this.d() != null) {
                if (result.equals("1")) {
                    SearchSongFragment.this.loadingDialog.showSuccess(SearchSongFragment.this.u().getString(R.string.success));
                    // Results reach songs only now, on the UI thread, and the fresh adapter wraps
                    // that same list.
                    SearchSongFragment.this.songs.addAll(found);
                    songAdapter = new SongAdapter(SearchSongFragment.this.d(), SearchSongFragment.this.songs, new SearchItemClickListener(this), "online");
                    SearchSongFragment.this.recyclerView.setAdapter(songAdapter);
                    // no_data_found is set even on success, so a reply with an empty array shows
                    // it.
                    SearchSongFragment.this.emptyMessage = SearchSongFragment.this.a(R.string.no_data_found);
                } else {
                    SearchSongFragment.this.loadingDialog.showError(SearchSongFragment.this.u().getString(R.string.error));
                    // Any exception during fetch or parse ends here with the server message.
                    SearchSongFragment.this.emptyMessage = SearchSongFragment.this.a(R.string.server_no_conn);
                }
                SearchSongFragment.this.updateVisibility();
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
