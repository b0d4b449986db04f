/*
 * Lists the songs of an album, artist, category, online playlist or saved playlist, chosen by the
 * type, id and name arguments read in a(). loadSongs picks the source. The my_playlist type reads
 * DatabaseHelper on the spot, the playlist type runs LoadPlaylistSongsTask, and the remaining
 * types run LoadSongsTask, whose listeners fill songs and call showSongs and updateEmptyView. Taps
 * reach playSongWithAds, which copies songs into the static PlayerState and starts PlayerService.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import ads.nativead.adapter.NativeAdAdapter;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.item.Song;
import player.core.tasks.LoadPlaylistSongsTask;
import player.core.tasks.LoadSongsTask;

public class SongListFragment extends android.support.v4.app.j {
    /**
     * Because this is static, all instances share one adapter, and each showSongs call replaces
     * it.
     */
    public static player.core.adapter.SongAdapter songAdapter;
    String name, id, type, emptyMessage;
    player.core.utils.LoadingDialog progressDialog;
    LinearLayoutManager layoutManager;
    player.core.utils.DatabaseHelper database;
    String baseUrl;
    LoadSongsTask loadTask;
    ArrayList<Song> songs;
    TextView emptyText;
    LinearLayout emptyLayout;
    RecyclerView recyclerView;
    Button retryButton;

    /**
     * These stay empty strings until a() reads the arguments.
     */
    public SongListFragment() { this.name = ""; this.id = ""; this.type = ""; }

    /**
     * Makes this list the player's queue starting at index i, so i must be a valid index into
     * songs. updatePlayerInfo gets a 1-based number: i = 4 in a list of 12 shows as 5 of 12.
     */
    private void playSong(int i) {
        player.core.utils.PlayerState.isOnline = true;
        player.core.utils.PlayerState.isPlayed = true;
        player.core.utils.PlayerState.playSource = "alb";
        player.core.utils.PlayerState.songs.clear();
        player.core.utils.PlayerState.songs.addAll(this.songs);
        player.core.utils.PlayerState.playPosition = i;
        ((MainActivity) d()).updatePlayerInfo(this.songs.get(i).getTitle(), this.songs.get(i).getArtist(), i + 1, this.songs.size(), this.songs.get(i).getDuration(), this.songs.get(i).getImageUrl(), this.songs.get(i).getAverageRating(), "artist");
        player.core.utils.PlayerState.context = d();
        Intent serviceIntent = new Intent(d(), PlayerService.class);
        serviceIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
        d().startService(serviceIntent);
    }

    /**
     * Counts plays while ads are enabled and shows an interstitial on every adInterval-th
     * play (interval 3: plays 3, 6, 9). adInterval must be non-zero. The song plays either
     * way.
     */
    void playSongWithAds(int i) {
        if (player.core.utils.PlayerState.isAdEnabled) {
            player.core.utils.PlayerState.adCount++;
            if (player.core.utils.PlayerState.adCount % player.core.utils.PlayerState.adInterval == 0) {
                ((MainActivity) d()).showInterstitialAd(d());
            }
        }
        playSong(i);
    }

    final void loadSongs() {
        // The connection check comes first for every type, including the database-backed
        // my_playlist. Offline, only internet_not_conn is set and shown.
        if (player.core.utils.NetworkUtils.isConnected(d())) {
            if (!this.type.equals(a(R.string.my_playlist))) {
                if (this.type.equals(a(R.string.playlist))) {
                    loadPlaylist();
                } else {
                    loadSongsFromApi();
                }
                // Returning here skips updateEmptyView, because the async listeners call it when
                // the load ends.
                return;
            } else {
                this.database = new player.core.utils.DatabaseHelper(d());
                // Songs are appended to the current list, which is not cleared first on this path.
                this.songs.addAll(this.database.loadPlaylistSongs(this.id));
                this.emptyMessage = a(R.string.no_data_found);
                showSongs();
            }
            updateEmptyView();
            return;
        }
        this.emptyMessage = a(R.string.internet_not_conn);
        updateEmptyView();
    }

    private void loadPlaylist() {
        new LoadPlaylistSongsTask(new PlaylistLoadListener(this)).execute(new String[]{this.baseUrl + "api.php?playlist_id=" + this.id});
    }

    /**
     * Builds the URL for the album, artist or category type. A type matching none of these leaves
     * url as "", and the task still runs with it.
     */
    private void loadSongsFromApi() {
        String url = "";
        this.loadTask = new LoadSongsTask(new SongsLoadListener(this));
        if (this.type.equals(a(R.string.albums))) {
            url = this.baseUrl + "api.php?album_id=" + this.id;
        } else if (this.type.equals(a(R.string.artist))) {
            // The artist name is free text, so it goes through Uri.encode ("A B" becomes "A%20B").
            // The ids are appended unencoded.
            url = this.baseUrl + "api.php?artist_name=" + Uri.encode(this.name);
        } else if (this.type.equals(a(R.string.category))) {
            url = this.baseUrl + "api.php?cat_id=" + this.id;
        }
        this.loadTask.execute(new String[]{url});
    }

    /**
     * Builds a new SongAdapter, whose taps go through SongItemClickListener, and wraps it in a
     * NativeAdAdapter.
     */
    final void showSongs() {
        songAdapter = new player.core.adapter.SongAdapter(d(), this.songs, new SongItemClickListener(this), "online");
        NativeAdAdapter.Builder builder = NativeAdAdapter.Builder.with("YOUR_PLACEMENT_ID", songAdapter);
        // This is the same 20 used by SongItemClickListener's position mapping.
        builder.setAdInterval(20);
        NativeAdAdapter adapter = builder.build();
        this.recyclerView.setAdapter(adapter);
        // This runs only while the player queue is empty. It preloads the queue with this list and
        // shows the first song as 1 of size, but sets isPlaying to false and starts no service.
        if (this.songs.size() > 0 && player.core.utils.PlayerState.songs.size() == 0) {
            player.core.utils.PlayerState.isPlaying = false;
            player.core.utils.PlayerState.songs.addAll(this.songs);
            ((MainActivity) d()).updatePlayerInfo(this.songs.get(0).getTitle(), this.songs.get(0).getArtist(), 1, this.songs.size(), this.songs.get(0).getDuration(), this.songs.get(0).getImageUrl(), this.songs.get(0).getAverageRating(), "home");
            player.core.utils.PlayerState.context = d();
        }
    }

    /**
     * Visibility depends on songs alone. The empty layout shows emptyMessage as set by the caller.
     */
    final void updateEmptyView() {
        if (this.songs.size() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
            return;
        }
        this.emptyText.setText(this.emptyMessage);
        this.recyclerView.setVisibility(View.GONE);
        this.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_song_by_cat, container, false);
        this.progressDialog = player.core.utils.LoadingDialog.create(d());
        this.progressDialog.setMessage(u().getString(R.string.loading));
        this.progressDialog.setMode(0);
        this.baseUrl = player.core.utils.ApiUrls.getBaseUrl(d());
        // These are the type, id and name keys that PlaylistClickListener puts in the bundle.
        this.type = i().getString("type");
        this.id = i().getString("id");
        this.name = i().getString("name");
        ((MainActivity) d()).j().a(this.name);
        this.songs = new ArrayList<Song>();
        this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView_songbycat);
        this.layoutManager = new LinearLayoutManager(d());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new android.support.v7.widget.ea());
        this.recyclerView.setHasFixedSize(true);
        this.emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        this.emptyText = (TextView) rootView.findViewById(R.id.textView_empty_msg);
        this.retryButton = (Button) rootView.findViewById(R.id.button_empty_try);
        this.retryButton.setOnClickListener(new SongRetryClickListener(this));
        // This must come after every view is found, because loadSongs and the load listeners
        // change emptyLayout and recyclerView.
        loadSongs();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // a load still running when the screen goes would leave its dialog up
        progressDialog.dismiss();
        super.onDestroyView();
    }
}
