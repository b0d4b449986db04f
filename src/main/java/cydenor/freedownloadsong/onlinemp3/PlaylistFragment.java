/*
 * Lists the playlists stored in the local database in a three-column grid. Building the view
 * creates the list, the adapter and the database helper, then fills the list once. loadPlaylists
 * refills that same list in place, so the adapter, which holds it by reference, sees the new rows.
 * The add dialog and the refresh button pass their work to listener objects that are given this
 * fragment.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.adapter.PlaylistAdapter;
import player.core.item.Playlist;
import player.core.utils.DatabaseHelper;

/**
 * The playlists kept on this device, with a button to make a new one and one to read them again.
 */
public class PlaylistFragment extends android.support.v4.app.j {
    /**
     * Shared with the adapter by reference, so it must be refilled, never replaced by a new list.
     */
    ArrayList<Playlist> playlists;
    DatabaseHelper database;
    PlaylistAdapter adapter;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playlist, container, false);
        database = new DatabaseHelper(d());
        playlists = new ArrayList<>();
        // Passing a callback makes the adapter set tap and long-press handlers on each playlist
        // cell.
        adapter = new PlaylistAdapter(d(), playlists, new PlaylistCallbackImpl(this));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_playlist);
        recyclerView.setLayoutManager(new GridLayoutManager(d(), 3));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.button_new_playlist).setOnClickListener(v -> showAddDialog());
        view.findViewById(R.id.button_refresh).setOnClickListener(new RefreshClickListener(this));
        loadPlaylists();
        return view;
    }

    void loadPlaylists() {
        // Cleared first so rows read earlier are not shown twice.
        playlists.clear();
        playlists.addAll(database.getPlaylists());
        adapter.c();
    }

    void refreshPlaylists() {
        // Does no more than loadPlaylists.
        loadPlaylists();
    }

    private void showAddDialog() {
        // The text field is handed to the OK listener so it can read the name typed into the
        // dialog.
        EditText name = new EditText(d());
        new AlertDialog.Builder(d())
                .setTitle(R.string.new_playlist)
                .setView(name)
                .setPositiveButton(android.R.string.ok, new PlaylistAddDialogListener(this, name))
                .setNegativeButton(android.R.string.cancel, new CancelDialogListener(this))
                .show();
    }
}
