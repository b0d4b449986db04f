/*
 * An ItemAdapter over songs that shows each title with its thumbnail URL; it sets no click
 * handler, so the cards only display.
 */
package player.core.adapter;

import android.content.Context;

import java.util.ArrayList;

import player.core.item.Song;

/**
 * The recently played songs, as cards.
 */
public class RecentSongAdapter extends ItemAdapter<Song> {

    public RecentSongAdapter(Context context, ArrayList<Song> songs) {
        super(context, songs);
    }

    @Override
    String nameOf(Song song) {
        return song.getTitle();
    }

    @Override
    String imageOf(Song song) {
        return song.getThumbUrl();
    }
}
