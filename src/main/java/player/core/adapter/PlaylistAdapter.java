/*
 * A playlist grid built on ItemAdapter. Without a callback the cells only display. With one, a tap
 * reports the cell's position to onPlaylistSelected. A long press reads that playlist's songs from
 * the local database, puts them into PlayerState, starts PlayerService with ACTION_FIRST and then
 * calls onPlayRequested.
 */
package player.core.adapter;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import cydenor.freedownloadsong.onlinemp3.PlayerService;
import player.core.interfaces.PlaylistCallback;
import player.core.item.Playlist;
import player.core.item.Song;
import player.core.utils.DatabaseHelper;
import player.core.utils.PlayerState;

/**
 * Playlists of the music API, or the local ones: given a callback, a tap on a local playlist
 * opens it and a long press plays its songs.
 */
public class PlaylistAdapter extends ItemAdapter<Playlist> {
    private final PlaylistCallback callback;

    public PlaylistAdapter(Context context, ArrayList<Playlist> playlists) {
        // Delegates with a null callback, which leaves the cells without click handlers.
        this(context, playlists, null);
    }

    public PlaylistAdapter(Context context, ArrayList<Playlist> playlists, PlaylistCallback callback) {
        super(context, playlists);
        this.callback = callback;
    }

    public String getPlaylistId(int position) {
        return items.get(position).getId();
    }

    @Override
    String nameOf(Playlist playlist) {
        return playlist.getName();
    }

    @Override
    String imageOf(Playlist playlist) {
        return playlist.getImage();
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (callback != null) {
            // getAdapterPosition is read when the click happens, so a cell that has moved reports
            // where it is now.
            holder.itemView.setOnClickListener(view -> callback.onPlaylistSelected(holder.getAdapterPosition()));
            holder.itemView.setOnLongClickListener(view -> {
                play(getPlaylistId(holder.getAdapterPosition()));
                return true;
            });
        }
    }

    private void play(String playlistId) {
        // The id becomes the database list key "playlist <id>"; a playlist with no saved songs
        // gives an empty list.
        ArrayList<Song> songs = new DatabaseHelper(context).loadPlaylistSongs(playlistId);
        if (!songs.isEmpty()) {
            // PlayerState is filled before the service starts because PlayerService.play reads the
            // list and position as soon as ACTION_FIRST arrives; isOnline true makes each started
            // song go into the recent list.
            PlayerState.isOnline = true;
            PlayerState.playSource = "playlist";
            PlayerState.songs.clear();
            PlayerState.songs.addAll(songs);
            PlayerState.playPosition = 0;
            // PlayerService casts PlayerState.context to MainActivity, so the context given to
            // this adapter must be that activity.
            PlayerState.context = context;
            context.startService(new Intent(context, PlayerService.class).setAction("com.apps.onlinemp3.action.ACTION_FIRST"));
        }
        // Runs even when the playlist was empty and nothing was started.
        callback.onPlayRequested();
    }
}
