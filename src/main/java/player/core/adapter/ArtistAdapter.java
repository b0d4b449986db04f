/*
 * An ItemAdapter for artists that shows each artist's name and stored image; getIdAt maps a grid
 * position back to the artist's id.
 */
package player.core.adapter;

import android.content.Context;

import java.util.ArrayList;

import player.core.item.Artist;

public class ArtistAdapter extends ItemAdapter<Artist> {

    public ArtistAdapter(Context context, ArrayList<Artist> artists) {
        super(context, artists);
    }

    public String getIdAt(int position) {
        // Throws for a position outside the list.
        return items.get(position).getId();
    }

    @Override
    String nameOf(Artist artist) {
        return artist.getName();
    }

    @Override
    String imageOf(Artist artist) {
        return artist.getImage();
    }
}
