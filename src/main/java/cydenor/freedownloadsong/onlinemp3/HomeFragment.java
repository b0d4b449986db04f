/*
 * Builds a home screen with a paged banner of the latest songs and horizontal lists of recently
 * played songs, artists and categories. Three AsyncTasks load these in a chain: latest songs, then
 * artists, then categories. Each task is started from the previous one's onPostExecute, whether
 * that load worked or not. Each task parses the server's ONLINE_MP3 JSON array into its own
 * private list off the UI thread, then copies that list into the shared field list on the UI
 * thread. The category task also reloads recent songs from the local database and picks between
 * the content and the error panel. playWithAdCounter copies songList into the shared PlayerState
 * queue and starts PlayerService at the pager's current page.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import player.core.adapter.ArtistAdapter;
import player.core.adapter.CategoryAdapter;
import player.core.adapter.RecentSongAdapter;
import player.core.item.Artist;
import player.core.item.Category;
import player.core.item.Song;
import player.core.utils.ApiUrls;
import player.core.utils.DatabaseHelper;
import player.core.utils.ItemClickListener;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the two view-all links and the retry button. The list fields
 * below are shared by the load tasks, the pager adapter and the play methods.
 */
public class HomeFragment extends android.support.v4.app.j implements View.OnClickListener {

    RecyclerView recentRecycler, artistRecycler, categoryRecycler;
    /**
     * songList backs both the banner pager and the player queue; recentSongs is replaced from the
     * database by refreshLists rather than cleared and refilled.
     */
    ArrayList<Song> songList, recentSongs;
    ArrayList<Artist> artistList;
    ArrayList<Category> categoryList;
    public ViewPager viewPager;
    RecentSongAdapter recentAdapter;
    ArtistAdapter artistAdapter;
    CategoryAdapter categoryAdapter;
    HomePagerAdapter pagerAdapter;
    /**
     * One dialog is shown by both the latest-songs and the category tasks, is given a success or
     * error state by each task, and is dismissed in onDestroyView.
     */
    LoadingDialog loadingDialog;
    DatabaseHelper musicDatabase;
    /**
     * errorMessage is the text showContentOrError puts in the empty panel, so every path sets it
     * before calling that method.
     */
    String baseUrl, errorMessage;
    LinearLayoutManager recentLayoutManager, artistLayoutManager, categoryLayoutManager;
    int pageIndex = 0;

    // view more textView
    TextView viewAllArtistsView, viewAllCategoriesView;
    TextView recentEmptyView, artistEmptyView, categoryEmptyView;

    LinearLayout contentLayout, emptyLayout;
    TextView emptyMessageView;
    Button retryButton;

    /**
     * Builds the view and wires the lists and listeners. The first load starts only when a
     * connection is present; otherwise the error panel shows at once, because songList is still
     * empty.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_home, container, false);

        f(true);

        // initializes music database
        musicDatabase = new DatabaseHelper(d());

        // initializes loading dialog
        loadingDialog = LoadingDialog.create(d());
        loadingDialog.setMessage(d().getResources().getString(R.string.loading));
        loadingDialog.setMode(0);

        // api base url
        baseUrl = ApiUrls.getBaseUrl(d());

        // initializes empty textView
        recentEmptyView = (TextView) view.findViewById(R.id.textView_recent_empty);
        artistEmptyView = (TextView) view.findViewById(R.id.textView_artist_empty);
        categoryEmptyView = (TextView) view.findViewById(R.id.textView_cat_empty);

        // initializes view more textView
        viewAllArtistsView = (TextView) view.findViewById(R.id.tv_view_all_artist);
        viewAllCategoriesView = (TextView) view.findViewById(R.id.tv_view_all_cat);

        // initializes viewPager adapter
        pagerAdapter = new HomePagerAdapter();

        // initializes viewPager
        viewPager = (ViewPager) view.findViewById(R.id.viewPager_home);
        // Left padding 20 and right padding 40, with clipping turned off, let the neighbouring
        // pages show at the sides, with 10 between pages.
        viewPager.setPadding(20, 5, 40, 5);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(10);
        viewPager.setClipChildren(false);

        // initializes arrayList
        songList = new ArrayList<>();
        recentSongs = new ArrayList<>();
        artistList = new ArrayList<>();
        categoryList = new ArrayList<>();

        // initializes recent recyclerView
        recentRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_home_recent);
        recentLayoutManager = new LinearLayoutManager(d(), LinearLayoutManager.HORIZONTAL, false);
        recentRecycler.setLayoutManager(recentLayoutManager);
        recentRecycler.setItemAnimator(new android.support.v7.widget.ea());
        recentRecycler.setHasFixedSize(true);

        // initializes artist recyclerView
        artistRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_home_artist);
        artistLayoutManager = new LinearLayoutManager(d(), LinearLayoutManager.HORIZONTAL, false);
        artistRecycler.setLayoutManager(artistLayoutManager);
        artistRecycler.setItemAnimator(new android.support.v7.widget.ea());
        artistRecycler.setHasFixedSize(true);

        // initializes category recyclerView
        categoryRecycler = (RecyclerView) view.findViewById(R.id.recyclerView_cat);
        categoryLayoutManager = new LinearLayoutManager(d(), LinearLayoutManager.HORIZONTAL, false);
        categoryRecycler.setLayoutManager(categoryLayoutManager);
        categoryRecycler.setItemAnimator(new android.support.v7.widget.ea());
        categoryRecycler.setHasFixedSize(true);

        // initializes content and empty layout
        contentLayout = (LinearLayout) view.findViewById(R.id.ll_home);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty);
        emptyMessageView = (TextView) view.findViewById(R.id.textView_empty_msg);
        retryButton = (Button) view.findViewById(R.id.button_empty_try);

        // show content arrording to status
        if (NetworkUtils.isConnected(d())) {
            new LatestSongLoadTask().execute(baseUrl + "api.php?latest");
        } else {
            errorMessage = a(R.string.internet_not_conn);
            showContentOrError();
        }

        // recent song click
        SongClickListener songClick = new SongClickListener(this);
        recentRecycler.a(new ItemClickListener(d(), songClick));

        // artist click
        HomeArtistClickListener artistClick = new HomeArtistClickListener(this);
        artistRecycler.a(new ItemClickListener(d(), artistClick));

        // category click
        HomeCategoryClickListener categoryClick = new HomeCategoryClickListener(this);
        categoryRecycler.a(new ItemClickListener(d(), categoryClick));

        // set on click to each view
        viewAllArtistsView.setOnClickListener(this);
        viewAllCategoriesView.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        return view;
    }

    /**
     * Retry repeats the startup connection check. Each view-all link builds a transaction for a
     * new ArtistFragment or CategoryFragment in R.id.fragment, tagged with its string, but only
     * when online; offline it shows a short toast instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_empty_try:
                if (NetworkUtils.isConnected(d())) {
                    new LatestSongLoadTask().execute(baseUrl + "api.php?latest");
                } else {
                    errorMessage = a(R.string.internet_not_conn);
                    showContentOrError();
                }
                break;
            case R.id.tv_view_all_artist:
                if (NetworkUtils.isConnected(d())) {
                    // A fresh fragment is created on every tap, even if one was opened before.
                    android.support.v4.app.j fragment = new ArtistFragment();
                    android.support.v4.app.C transaction = p().a();
                    transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.a(p().a(u().getString(R.string.home)));
                    transaction.a(R.id.fragment, fragment, u().getString(R.string.artist));
                    transaction.a(u().getString(R.string.artist));
                    transaction.a();
                } else {
                    Toast.makeText(d(), u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_view_all_cat:
                if (NetworkUtils.isConnected(d())) {
                    android.support.v4.app.j fragment = new CategoryFragment();
                    android.support.v4.app.C transaction = p().a();
                    transaction.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    transaction.a(p().a(u().getString(R.string.home)));
                    transaction.a(R.id.fragment, fragment, u().getString(R.string.categories));
                    transaction.a(u().getString(R.string.categories));
                    transaction.a();
                } else {
                    Toast.makeText(d(), u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Posts an AutoScrollTask, holding this fragment and the pager, to run on the pager 2500 ms
     * later.
     */
    void startAutoScroll(ViewPager pager) {
        pager.postDelayed(new AutoScrollTask(this, pager), 2500L);
    }

    /**
     * Returns "1" on success and "0" on any exception, including network and parse errors. Songs
     * reach songList only when the whole reply parsed.
     */
    private class LatestSongLoadTask extends AsyncTask<String, String, String> {
        // filled off the UI thread, which the pager reads songList on
        final ArrayList<Song> loaded = new ArrayList<>();

        /**
         * If any exception occurs, the result is "0", including a missing key in a single item,
         * since getString throws JSONException then. Items parsed before the failure stay in
         * loaded, which onPostExecute does not copy on "0".
         */
        @Override
        protected String doInBackground(String... params) {
            String result = "1";
            try {
                String json = NetworkUtils.getJsonFromUrl(params[0]);
                JSONObject jsonObject = new JSONObject(json);
                JSONArray dataArray = jsonObject.getJSONArray("ONLINE_MP3");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    String id = dataObject.getString("id");
                    String catId = dataObject.getString("cat_id");
                    String catName = dataObject.getString("category_name");
                    String songArtist = dataObject.getString("mp3_artist");
                    String songTitle = dataObject.getString("mp3_title");
                    String songUrl = dataObject.getString("mp3_url");
                    String description = dataObject.getString("mp3_description");
                    String songDuration = dataObject.getString("mp3_duration");
                    String totalRate = dataObject.getString("total_rate");
                    String avgRate = dataObject.getString("rate_avg");
                    // Spaces in thumbnail URLs are percent-encoded, so "a b.jpg" becomes
                    // "a%20b.jpg"; no other characters are changed.
                    String songImageLarge = dataObject.getString("mp3_thumbnail_b").replace(" ", "%20");
                    String songImageSmall = dataObject.getString("mp3_thumbnail_s").replace(" ", "%20");
                    String totalViews = dataObject.getString("total_views");
                    String totalDownload = dataObject.getString("total_download");

                    Song song = new Song(id, catId, catName, songArtist, songUrl, songImageLarge, songImageSmall,
                            songTitle, songDuration, description, totalRate, avgRate, totalViews, totalDownload);
                    loaded.add(song);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = "0";
            } catch (Exception e) {
                e.printStackTrace();
                result = "0";
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            loadingDialog.show();
            // Cleared before the task refills it, so a retry does not append duplicates.
            songList.clear();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            // When d() is null the results are dropped and the chain stops here, so no artist or
            // category load follows.
            if (d() != null) {
                switch (result) {
                    case "1":
                        songList.addAll(loaded);
                        // on first load show the first song in the player view if the queue is empty
                        if (PlayerState.isFirstLoad) {
                            // The queue is filled only while it is still empty. If songs are
                            // already queued, isFirstLoad stays true and is checked again on the
                            // next successful load.
                            if (songList.size() > 0 && PlayerState.songs.size() == 0) {
                                PlayerState.isFirstLoad = false;
                                PlayerState.songs.addAll(songList);
                                ((MainActivity) d()).updatePlayerInfo(songList.get(0).getTitle(),
                                        songList.get(0).getCategoryName(), 1, songList.size(),
                                        songList.get(0).getDuration(), songList.get(0).getImageUrl(),
                                        songList.get(0).getAverageRating(), "home");
                                PlayerState.context = d();
                            }
                        }

                        // set viewPager
                        viewPager.setAdapter(pagerAdapter);
                        // Each successful load posts one more auto-scroll task.
                        startAutoScroll(viewPager);
                        break;
                    default:
                        // On failure songList stays empty, which the category task later reports
                        // through showContentOrError.
                        loadingDialog.showError(u().getString(R.string.error));
                        Toast.makeText(d(), u().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
                        break;
                }
                // Runs after either outcome, so artists and categories still load when the latest
                // songs fail.
                new ArtistLoadTask().execute(baseUrl + "api.php?recent_artist_list");
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Second link in the chain: it parses four string fields per artist into artistList and gives
     * artistRecycler a new adapter on success.
     */
    private class ArtistLoadTask extends AsyncTask<String, String, String> {
        final ArrayList<Artist> loaded = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            String result = "1";
            try {
                String json = NetworkUtils.getJsonFromUrl(params[0]);
                JSONObject jsonObject = new JSONObject(json);
                JSONArray dataArray = jsonObject.getJSONArray("ONLINE_MP3");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    String id = dataObject.getString("id");
                    String artistName = dataObject.getString("artist_name");
                    String artistImage = dataObject.getString("artist_image");
                    String artistImageThumb = dataObject.getString("artist_image_thumb");

                    Artist artist = new Artist(id, artistName, artistImage, artistImageThumb);
                    loaded.add(artist);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = "0";
            } catch (Exception e) {
                e.printStackTrace();
                result = "0";
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            // Cleared on the UI thread before the refill, so a retry does not keep old artists.
            artistList.clear();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            if (d() != null) {
                switch (result) {
                    case "1":
                        artistList.addAll(loaded);
                        artistAdapter = new ArtistAdapter(d(), artistList);
                        artistRecycler.setAdapter(artistAdapter);
                        // This success state is followed at once by the category task calling show
                        // on the same dialog again.
                        loadingDialog.showSuccess(u().getString(R.string.success));
                        break;
                    default:
                        loadingDialog.showError(u().getString(R.string.error));
                        Toast.makeText(d(), u().getString(R.string.server_no_conn), Toast.LENGTH_SHORT).show();
                        break;
                }
                // Like the latest-songs task, it starts the next load after either outcome.
                new CategoryLoadTask().execute(baseUrl + "api.php?cat_list");
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Last link in the chain: it loads categories, refreshes the recent and artist list states,
     * and settles the content or error panel.
     */
    private class CategoryLoadTask extends AsyncTask<String, String, String> {
        final ArrayList<Category> loaded = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            String result = "1";
            try {
                String json = NetworkUtils.getJsonFromUrl(params[0]);
                JSONObject jsonObject = new JSONObject(json);
                JSONArray dataArray = jsonObject.getJSONArray("ONLINE_MP3");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject dataObject = dataArray.getJSONObject(i);
                    // Category ids come from the "cid" key, not the "id" key the song and artist
                    // replies use.
                    String id = dataObject.getString("cid");
                    String categoryName = dataObject.getString("category_name");
                    String categoryImage = dataObject.getString("category_image");

                    Category category = new Category(id, categoryName, categoryImage);
                    loaded.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result = "0";
            } catch (Exception e) {
                e.printStackTrace();
                result = "0";
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            categoryList.clear();
            emptyLayout.setVisibility(View.GONE);
            recentRecycler.setVisibility(View.VISIBLE);
            loadingDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String result) {
            if (d() != null) {
                // refreshLists runs on both outcomes, so the recent list and the artist empty
                // label reflect the database and whatever the artist task left in artistList.
                refreshLists();
                switch (result) {
                    case "1":
                        loadingDialog.showSuccess(u().getString(R.string.success));
                        categoryList.addAll(loaded);
                        categoryAdapter = new CategoryAdapter(d(), categoryList);
                        categoryRecycler.setAdapter(categoryAdapter);
                        // The no-data text shows only if songList is empty, for example when the
                        // latest-songs reply held an empty array.
                        errorMessage = a(R.string.no_data_found);
                        break;
                    default:
                        loadingDialog.showError(u().getString(R.string.error));
                        errorMessage = a(R.string.server_no_conn);
                        break;
                }
                showContentOrError();
                super.onPostExecute(result);
            }
        }
    }

    /**
     * Builds one banner page per song, reading songList live for both the count and each page's
     * content.
     */
    class HomePagerAdapter extends android.support.v4.view.s {
        final HomeFragment outer = HomeFragment.this;
        private LayoutInflater inflater;

        HomePagerAdapter() {
            inflater = (LayoutInflater) HomeFragment.this.d().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int a() {
            return songList.size();
        }

        @Override
        public Object a(ViewGroup container, final int position) {
            View viewItem = inflater.inflate(R.layout.viewpager_home, container, false);
            RoundedImageView songImageView = (RoundedImageView) viewItem.findViewById(R.id.imageView_pager_home);
            final ProgressBar loading = (ProgressBar) viewItem.findViewById(R.id.loading_home);
            TextView titleView = (TextView) viewItem.findViewById(R.id.textView_pager_home_title);
            TextView catView = (TextView) viewItem.findViewById(R.id.textView_pager_home_cat);
            RelativeLayout pagerLayout = (RelativeLayout) viewItem.findViewById(R.id.rl_homepager);

            // set the text
            titleView.setText(songList.get(position).getTitle());
            catView.setText(songList.get(position).getCategoryName());

            // display song image
            com.squareup.picasso.K builder = com.squareup.picasso.D.a().a(songList.get(position).getImageUrl());
            builder.a(R.mipmap.ic_launcher);
            builder.a(songImageView, new HideProgressCallback(this, loading));

            // item click
            pagerLayout.setOnClickListener(new HomePageClickListener(this));

            // add item to the viewPager
            container.addView(viewItem, 0);
            return viewItem;
        }

        @Override
        public void a(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean a(View view, Object object) {
            return view.equals(object);
        }
    }

    /**
     * Content is shown whenever songList has any item, whatever errorMessage holds. Otherwise
     * errorMessage goes into the empty panel, so it must be set before calling.
     */
    public void showContentOrError() {
        if (songList.size() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyMessageView.setText(errorMessage);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call reads recent songs from the database into a new adapter, then toggles the empty
     * labels for the recent and artist lists.
     */
    private void refreshLists() {
        // get updated recentsongs
        recentSongs = musicDatabase.getRecentSongs();

        // Initialize recentSongAdapter
        recentAdapter = new RecentSongAdapter(d(), recentSongs);
        recentRecycler.setAdapter(recentAdapter);

        // manage empty View
        if (recentSongs.size() == 0) {
            recentRecycler.setVisibility(View.GONE);
            recentEmptyView.setVisibility(View.VISIBLE);
        } else {
            recentRecycler.setVisibility(View.VISIBLE);
            recentEmptyView.setVisibility(View.GONE);
        }

        // manage empty view for artist
        if (artistList.size() == 0) {
            artistRecycler.setVisibility(View.GONE);
            artistEmptyView.setVisibility(View.VISIBLE);
        } else {
            artistRecycler.setVisibility(View.VISIBLE);
            artistEmptyView.setVisibility(View.GONE);
        }
    }

    // song click
    private void playSelectedSong() {
        // Marks playback as online, then replaces the whole PlayerState queue with songList.
        PlayerState.isOnline = true;
        PlayerState.isPlayed = true;
        // The song comes from the pager's current page: page 3 of 10 gives playPosition 3 and
        // shows position 4 of 10. songList must not be empty, or get throws.
        int songIndex = viewPager.getCurrentItem();
        // put constants
        PlayerState.songs.clear();
        PlayerState.songs.addAll(songList);
        PlayerState.playPosition = songIndex;
        ((MainActivity) d()).updatePlayerInfo(songList.get(songIndex).getTitle(),
                songList.get(songIndex).getCategoryName(), songIndex + 1, songList.size(),
                songList.get(songIndex).getDuration(), songList.get(songIndex).getImageUrl(),
                songList.get(songIndex).getAverageRating(), "home");
        PlayerState.context = d();

        // play song
        Intent playIntent = new Intent(d(), PlayerService.class);
        playIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
        d().startService(playIntent);
    }

    /**
     * While ads are on, it counts plays and shows an interstitial on every adInterval-th play
     * before playing; with adInterval 3, counts 3, 6 and 9 show one. adInterval must not be zero,
     * since a remainder by zero throws.
     */
    void playWithAdCounter() {
        if (PlayerState.isAdEnabled) {
            PlayerState.adCount++;
            if (PlayerState.adCount % PlayerState.adInterval == 0) {
                ((MainActivity) d()).showInterstitialAd(d());
            }
        }

        playSelectedSong();
    }

    @Override
    public void onDestroyView() {
        // a load still running when the screen goes would leave its dialog up
        loadingDialog.dismiss();
        super.onDestroyView();
    }
}
