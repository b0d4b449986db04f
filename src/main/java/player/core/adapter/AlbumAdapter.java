/*
 * An ItemAdapter for albums that shows each album's name and stored image; getIdAt maps a grid
 * position back to the album's id.
 */
package player.core.adapter;

import android.content.Context;

import java.util.ArrayList;

import player.core.item.Album;

public class AlbumAdapter extends ItemAdapter<Album> {

    public AlbumAdapter(Context context, ArrayList<Album> albums) {
        super(context, albums);
    }

    public String getIdAt(int position) {
        // Throws for a position outside the list.
        return items.get(position).getId();
    }

    @Override
    String nameOf(Album album) {
        return album.getName();
    }

    @Override
    String imageOf(Album album) {
        return album.getImage();
    }
}
