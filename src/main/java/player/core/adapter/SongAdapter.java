/*
 * Binds each Song to an item_song row: title, artist and duration text, then an image chosen by
 * type. The type string must equal "offline" exactly for each song's own Bitmap to be shown; any
 * other value loads the song's thumbnail URL. Taps go to the SongCallback with the row's current
 * adapter position, and getSongId turns a position back into a song id.
 */
package player.core.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import player.core.interfaces.SongCallback;
import player.core.item.Song;

/**
 * A list of songs with image, title, artist and length. Type "offline" shows each file's own
 * picture; the others load the song's image. A tapped row is reported by its position in the list
 * shown, ad rows included.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {
    private final Context context;
    private final ArrayList<Song> songs;
    private final SongCallback callback;
    /**
     * Must not be null, because onBindViewHolder calls type.equals on it.
     */
    private final String type;

    public SongAdapter(Context context, ArrayList<Song> songs, SongCallback callback, String type) {
        this.context = context;
        this.songs = songs;
        this.callback = callback;
        this.type = type;
    }

    public String getSongId(int position) {
        // The position indexes songs, the same list the rows are drawn from.
        return songs.get(position).getId();
    }

    @Override
    public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SongHolder(LayoutInflater.from(context).inflate(R.layout.item_song, parent, false));
    }

    @Override
    public void onBindViewHolder(final SongHolder holder, int position) {
        Song song = songs.get(position);
        holder.title.setText(song.getTitle());
        holder.artist.setText(song.getArtist());
        holder.duration.setText(song.getDuration());
        // Songs made with the file constructor have an empty thumbnail URL, so they show their
        // Bitmap instead.
        if (type.equals("offline")) {
            holder.image.setImageBitmap(song.getBitmap());
        } else {
            com.squareup.picasso.D.a().a(song.getThumbUrl()).a(R.mipmap.ic_launcher).a(holder.image, null);
        }
        // A new listener is set on every bind, replacing the one left on the recycled row, and the
        // position is read at click time.
        holder.itemView.setOnClickListener(view -> callback.onSongClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    static class SongHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, artist, duration;

        SongHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imageView_song);
            title = (TextView) view.findViewById(R.id.textView_song_title);
            artist = (TextView) view.findViewById(R.id.textView_song_artist);
            duration = (TextView) view.findViewById(R.id.textView_song_duration);
        }
    }
}
