/*
 * Shows the user's favorite songs in a vertical RecyclerView. When the view is created it sets up
 * the database helper, loading dialog and list, then fills the list from the database's favorites.
 * The adapter is kept in the static favAdapter, so every instance shares it and each new view
 * replaces it.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import player.core.adapter.SongAdapter;
import player.core.item.Song;
import player.core.utils.DatabaseHelper;
import player.core.utils.LoadingDialog;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

public class FavoriteFragment extends Fragment {
    /**
     * Static, so it always holds the adapter of the most recently created view.
     */
    public static SongAdapter favAdapter;
    DatabaseHelper favoriteStore;
    ArrayList<Song> favSongs;
    LinearLayoutManager layoutManager;
    LoadingDialog loadingDialog;
    RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav, container, false);
        this.favoriteStore = new DatabaseHelper(d());
        this.loadingDialog = LoadingDialog.create(d());
        this.loadingDialog.setMessage(d().getResources().getString(R.string.loading));
        this.loadingDialog.setMode(0);
        this.favSongs = new ArrayList<>();
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_fav);
        this.layoutManager = new LinearLayoutManager(d());
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that item changes never resize the view itself, so it can skip
        // relayout on updates.
        this.recyclerView.setHasFixedSize(true);
        // Must come after favoriteStore and recyclerView are assigned, because loadFavorites uses
        // both.
        loadFavorites();
        return view;
    }

    private void loadFavorites() {
        this.favSongs = this.favoriteStore.getFavorites();
        // The click listener gets this fragment so taps on an item can reach back into it.
        favAdapter = new SongAdapter(d(), this.favSongs, new FavoriteItemClickListener(this), "fav");
        this.recyclerView.setAdapter(favAdapter);
        // Hide the list when there are no favorites
        this.recyclerView.setVisibility(this.favSongs.size() == 0 ? View.GONE : View.VISIBLE);
    }
}
