/*
 * Hosts the app's screens and the player panel. onCreate wires every view and listener once and
 * puts HomeFragment into R.id.fragment only on a fresh start; later screens come from the drawer
 * through openScreen, or from search, and go through replaceFragment, which puts each on the back
 * stack under its title so the toolbar title can follow back presses. The player views read the
 * shared PlayerState: showSong picks the online or offline path, and both end in showSongText,
 * which also refreshes the pager, favourite state and queue. updateProgress reschedules itself
 * through handler every second while PlayerState.isPlaying is true.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.adapter.SongAdapter;
import player.core.item.Playlist;
import player.core.item.Song;
import player.core.tasks.RatingTask;
import player.core.tasks.SaveSongTask;
import player.core.utils.ApiUrls;
import player.core.utils.DatabaseHelper;
import player.core.utils.LoadingDialog;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

/**
 * The screens in R.id.fragment, reached from the drawer and the toolbar's search, and the player
 * panel below them: a mini player that expands into the full player with the song pager, seek and
 * volume bars, rating, favourite, add-to-playlist and download buttons and the queue.
 */
public class MainActivity extends AppCompatActivity {
    DrawerLayout drawerLayout;
    MenuItem searchItem;
    String baseUrl;
    DatabaseHelper database;
    AudioManager audioManager;
    InterstitialAd interstitialAd;
    /**
     * One Handler runs both the progress ticks and the download click-lock timer, on the thread
     * that created the activity.
     */
    final Handler handler = new Handler();
    /**
     * A single shared instance, so updateProgress can cancel a pending tick with removeCallbacks
     * before posting the next one.
     */
    final Runnable progressUpdater = new UpdateProgressRunnable(this);

    SlidingUpPanelLayout slidingPanel;
    /**
     * clickLocked is checked and set by downloadSong, which posts a ClearFlagRunnable one second
     * later.
     */
    boolean panelExpanded, isFirstPlay = true, clickLocked;
    View collapsedLayout, expandedLayout, smallImage, largeImage, expandedImage, titleView, artistView, loadingView;
    TextView miniTitleView, miniArtistView, positionView, durationView, timeView, ratingCountView;
    Animation fadeAnimation;
    ViewPager viewPager;
    SongPagerAdapter songPagerAdapter;
    SeekBar seekBar;
    RatingBar ratingBar;
    View favouriteButton;
    RecyclerView queueList;
    Dialog dialog;
    LoadingDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super lets Calligraphy apply its fonts to every view
        // this activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setActionBar(toolbar);
        // baseUrl prefixes every api.php request this activity builds, such as the rating request.
        baseUrl = ApiUrls.getBaseUrl(this);
        database = new DatabaseHelper(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Created once and passed to RatingResultListener, so every rating submission uses this
        // same dialog.
        progressDialog = LoadingDialog.create(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setMode(0);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(new NavigationDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close));
        ((ListView) findViewById(R.id.list_drawer)).setOnItemClickListener((list, item, position, id) -> openScreen(position));

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        slidingPanel.addPanelSlideListener(new PlayerPanelSlideListener(this));
        collapsedLayout = findViewById(R.id.ll_collapse);
        collapsedLayout.setOnClickListener(new ExpandPlayerClickListener(this));
        expandedLayout = findViewById(R.id.ll_expand);
        smallImage = findViewById(R.id.imageView_mini);
        largeImage = findViewById(R.id.imageView_expand);
        miniTitleView = (TextView) findViewById(R.id.textView_mini_title);
        miniArtistView = (TextView) findViewById(R.id.textView_mini_artist);
        loadingView = findViewById(R.id.progressBar_player);
        titleView = findViewById(R.id.textView_title);
        artistView = findViewById(R.id.textView_artist);
        timeView = (TextView) findViewById(R.id.textView_time);
        durationView = (TextView) findViewById(R.id.textView_duration);
        positionView = (TextView) findViewById(R.id.textView_position);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar_song);
        ratingCountView = (TextView) findViewById(R.id.textView_rating_count);
        fadeAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);

        viewPager = (ViewPager) findViewById(R.id.viewPager_song);
        // expandedImage and viewPager are the same object.
        expandedImage = viewPager;
        songPagerAdapter = new SongPagerAdapter();
        viewPager.setAdapter(songPagerAdapter);
        viewPager.addOnPageChangeListener(new PageSelectListener(this));

        seekBar = (SeekBar) findViewById(R.id.seekBar_song);
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        SeekBar volumeBar = (SeekBar) findViewById(R.id.seekBar_volume);
        // The volume bar spans the music stream's own range and starts at its current level; with
        // a maximum of 15 and a level of 7 the thumb sits at 7 of 15.
        volumeBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        favouriteButton = findViewById(R.id.button_fav);
        // toggleFavorite's boolean result becomes the button's selected state; it acts on the song
        // of the current pager page, which is not necessarily the one playing.
        favouriteButton.setOnClickListener(v -> favouriteButton.setSelected(database.toggleFavorite(shownSong())));
        findViewById(R.id.button_add_playlist).setOnClickListener(v -> chooseLocalPlaylist());
        findViewById(R.id.button_rate).setOnClickListener(v -> showRatingDialog());
        findViewById(R.id.button_download).setOnClickListener(v -> downloadSong());
        queueList = (RecyclerView) findViewById(R.id.recyclerView_queue);
        queueList.setLayoutManager(new LinearLayoutManager(this));

        // Only on a fresh start: after recreation the fragment manager restores the fragments it
        // held, and adding again would put a second HomeFragment in the container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.fragment, new HomeFragment(), getString(R.string.home)).commit();
        }
        j().a(getString(R.string.home));
        // the title names the screen shown: its back-stack entry, or Home under them all
        final android.app.FragmentManager fragments = getFragmentManager();
        // For example, with entries Albums then Search the title is Search; one back press leaves
        // Albums, and an empty stack gives Home. The names come from replaceFragment's
        // addToBackStack.
        fragments.addOnBackStackChangedListener(() -> j().a(fragments.getBackStackEntryCount() == 0
                ? getString(R.string.home) : fragments.getBackStackEntryAt(fragments.getBackStackEntryCount() - 1).getName()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        // Kept so replaceFragment can collapse the search field; until this runs it is null, which
        // replaceFragment allows.
        searchItem = menu.findItem(R.id.menu_search);
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new OpenSearchQueryListener(this));
        return true;
    }

    private void openScreen(int position) {
        drawerLayout.closeDrawer(Gravity.START);
        // All eight screens are built on each tap though only one is used; this order must match
        // R.array.screens and the drawer rows.
        Fragment[] screens = {new HomeFragment(), new AlbumListFragment(), new ArtistFragment(), new CategoryFragment(),
                new OnlinePlaylistFragment(), new PlaylistFragment(), new FavoriteFragment(), new DownloadsFragment()};
        // The row just past the last screen, position 8, opens settings instead of a fragment;
        // position 2, for example, shows ArtistFragment under the third title of R.array.screens.
        if (position == screens.length) {
            startActivity(new Intent(this, SettingActivity.class));
        } else {
            replaceFragment(screens[position], getResources().getStringArray(R.array.screens)[position], searchItem);
        }
    }

    /**
     * Shows the screen in R.id.fragment under its title, which is also its tag and back-stack name;
     * back brings the screen before it again. An open search field is closed.
     */
    void replaceFragment(Fragment fragment, String title, MenuItem item) {
        if (item != null) {
            item.collapseActionView();
        }
        getFragmentManager().beginTransaction().replace(R.id.fragment, fragment, title).addToBackStack(title).commit();
    }

    /** Song position of position in a queue of total; from names the screen that filled it. */
    public void updatePlayerInfo(String title, String artist, int position, int total, String duration, String imageUrl, String rating, String from) {
        showSongText(title, artist, position, total, duration);
        // The rating string is parsed as a float, so "3.5" fills three and a half stars and a
        // non-numeric string throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(rating));
        com.squareup.picasso.D.a().a(imageUrl).a(R.mipmap.ic_launcher).a((ImageView) smallImage, null);
    }

    /** As updatePlayerInfo, for a file on this device with its own picture. */
    public void updateOfflineSongInfo(String title, String artist, int position, int total, String duration, Bitmap image, String from) {
        showSongText(title, artist, position, total, duration);
        ((ImageView) smallImage).setImageBitmap(image);
    }

    /**
     * position is 1-based: for position 3 of 10 the counter reads 3/10, and queue index 2 supplies
     * the favourite state, the rating count and the pager page. Position 0, or one past the
     * queue's end, throws.
     */
    private void showSongText(String title, String artist, int position, int total, String duration) {
        miniTitleView.setText(title);
        miniArtistView.setText(artist);
        ((TextView) titleView).setText(title);
        ((TextView) artistView).setText(artist);
        positionView.setText(position + "/" + total);
        durationView.setText(duration);
        // favourite, add-to-playlist, rating and download act on a song of the server
        findViewById(R.id.ll_song_buttons).setVisibility(PlayerState.isOnline ? View.VISIBLE : View.GONE);
        favouriteButton.setSelected(database.isFavorite(PlayerState.songs.get(position - 1).getId()));
        ratingCountView.setText(PlayerState.songs.get(position - 1).getRatingCount());
        // The adapter is told the count changed before setCurrentItem, so the pager can move to a
        // page of a queue that has grown.
        songPagerAdapter.refresh();
        viewPager.setCurrentItem(position - 1);
        // A new SongAdapter is built on every song change, with the mode string matching whether
        // the queue is online or offline.
        queueList.setAdapter(new SongAdapter(this, PlayerState.songs, new QueueSongClickListener(this), PlayerState.isOnline ? "online" : "offline"));
    }

    /** Shows the queued song at index: a server song, or a file on this device. */
    void showSong(int index) {
        Song song = PlayerState.songs.get(index);
        // Converts the 0-based queue index into the 1-based position the display methods take;
        // index 0 shows as 1/size.
        int position = index + 1;
        if (PlayerState.isOnline) {
            updatePlayerInfo(song.getTitle(), song.getArtist(), position, PlayerState.songs.size(), song.getDuration(), song.getImageUrl(), song.getAverageRating(), PlayerState.playSource);
        } else {
            updateOfflineSongInfo(song.getTitle(), song.getArtist(), position, PlayerState.songs.size(), song.getDuration(), song.getBitmap(), PlayerState.playSource);
        }
    }

    /**
     * The song on the pager's current page; favourite, playlist, rating and download all act on
     * it, and after a swipe it can differ from the song that is playing.
     */
    private Song shownSong() {
        return PlayerState.songs.get(viewPager.getCurrentItem());
    }

    /** Plays the song chosen in the queue. */
    void selectSong(int position) {
        // The intent carries only the action, so the chosen position reaches the service through
        // PlayerState and must be written first.
        PlayerState.playPosition = position;
        startService(new Intent(this, PlayerService.class).setAction("com.apps.onlinemp3.action.ACTION_FIRST"));
    }

    /** Shows where the song is, and does so again every second while songs play. */
    void updateProgress() {
        long duration = PlayerState.exoPlayer.getDuration();
        long position = PlayerState.exoPlayer.getCurrentPosition();
        timeView.setText(NetworkUtils.formatDuration(position));
        // The seek bar works in percent of its default 0 to 100 range: position 45000 of duration
        // 180000 gives 45000*100/180000 = 25. A duration of 0 or less gives 0 instead of dividing
        // by zero, and the product is computed in long.
        seekBar.setProgress(duration > 0 ? (int) (position * 100 / duration) : 0);
        // Dropping any pending tick first keeps at most one queued, whoever calls this.
        handler.removeCallbacks(progressUpdater);
        // When playback stops the chain ends, and something must call updateProgress again to
        // restart it.
        if (PlayerState.isPlaying) {
            handler.postDelayed(progressUpdater, 1000);
        }
    }

    /**
     * Rereads the count from the shown Song object; nothing is fetched from the server.
     */
    void refreshRating() {
        ratingCountView.setText(shownSong().getRatingCount());
    }

    private void showRatingDialog() {
        // Each call builds a new dialog and stores it in dialog, replacing the earlier reference.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rating);
        final RatingBar stars = (RatingBar) dialog.findViewById(R.id.ratingBar_dialog);
        dialog.findViewById(R.id.button_close).setOnClickListener(new DismissClickListener(this));
        dialog.findViewById(R.id.button_submit).setOnClickListener(v -> {
            String songId = shownSong().getId();
            // Stars are truncated to a whole number, so 3.5 is sent as 3.
            int rating = (int) stars.getRating();
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // The query values are appended as they are, giving for example baseUrl followed by
            // api.php?song_id=12&device_id=...&rate=3.
            new RatingTask(new RatingResultListener(this, progressDialog, songId), rating)
                    .execute(baseUrl + "api.php?song_id=" + songId + "&device_id=" + deviceId + "&rate=" + rating);
        });
        dialog.show();
    }

    private void chooseLocalPlaylist() {
        // The song is taken once, when the chooser opens, and that song is the one added to
        // whichever playlist is picked.
        final Song song = shownSong();
        final ArrayList<Playlist> playlists = database.getPlaylists();
        String[] names = new String[playlists.size()];
        // names[i] matches playlists index i, so the tapped row's which maps straight back to its
        // Playlist; with no playlists the dialog has no rows.
        for (int i = 0; i < names.length; i++) {
            names[i] = playlists.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.add_to_playlist).setItems(names, (list, which) -> {
            database.addSongToPlaylist(playlists.get(which).getId(), song);
            Toast.makeText(this, R.string.song_added, Toast.LENGTH_SHORT).show();
        }).show();
    }

    /** Counts the download on the server and saves the mp3 in the app's folder; a second tap within a second is ignored. */
    private void downloadSong() {
        if (clickLocked) {
            return;
        }
        // The lock is set before any work starts, so a burst of taps starts one download.
        clickLocked = true;
        handler.postDelayed(new ClearFlagRunnable(this), 1000);
        Song song = shownSong();
        new SongDownloadTask(this).execute();
        // For example a song titled Intro is saved as Intro.mp3 in a folder named after the app,
        // at the root of external storage.
        new SaveSongTask(new RefreshListener(this)).execute(song.getMp3Url(),
                Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.app_name) + "/" + song.getTitle() + ".mp3");
    }

    public void showInterstitialAd(Context context) {
        // Each call makes a new ad object and replaces the field; the listener is set before
        // loadAd so it receives that load's callbacks.
        interstitialAd = new InterstitialAd(context, "YOUR_PLACEMENT_ID");
        interstitialAd.setAdListener(new InterstitialAdCallback(this));
        interstitialAd.loadAd();
    }

    /** The player's song pager: one page per queued song, its image and a play button. */
    class SongPagerAdapter extends PagerAdapter {
        /**
         * outer gives the activity to code that holds only the adapter.
         */
        final MainActivity outer = MainActivity.this;

        @Override
        public int getCount() {
            // Read live from PlayerState.songs, so the count follows the queue once refresh is
            // called.
            return PlayerState.songs.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = getLayoutInflater().inflate(R.layout.viewpager_player, container, false);
            // The tag is "myview" plus the index, so the third page is "myview2" and can be found
            // with findViewWithTag.
            page.setTag("myview" + position);
            ImageView image = (ImageView) page.findViewById(R.id.imageView_vp);
            ProgressBar loading = (ProgressBar) page.findViewById(R.id.progressBar_vp);
            ImageView play = (ImageView) page.findViewById(R.id.imageView_vp_play);
            Song song = PlayerState.songs.get(position);
            if (PlayerState.isOnline) {
                // Online pages load the image from its URL and pass the page's spinner to
                // ImageLoadCallback; offline pages set the stored bitmap and hide the spinner at
                // once.
                com.squareup.picasso.D.a().a(song.getImageUrl()).a(R.mipmap.ic_launcher).a(image, new ImageLoadCallback(this, loading));
            } else {
                image.setImageBitmap(song.getBitmap());
                loading.setVisibility(View.GONE);
            }
            // The play button is hidden only on the page of the song that is playing.
            play.setVisibility(PlayerState.isPlaying && position == PlayerState.playPosition ? View.GONE : View.VISIBLE);
            play.setOnClickListener(new PlayButtonListener(this, play));
            container.addView(page);
            // The page itself is the key the pager keeps, which destroyItem casts back to a View
            // to remove it.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void refresh() {
            // Pages already built stay as they are, since getItemPosition is not overridden; the
            // change mainly updates the count.
            notifyDataSetChanged();
        }
    }
}
