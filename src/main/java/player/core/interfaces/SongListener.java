/*
 * LoadSongsTask calls onStart before the request; on "0", the list still holds any songs read
 * before parsing failed.
 */
package player.core.interfaces;

import java.util.ArrayList;

import player.core.item.Song;

/**
 * Told when a song list starts loading and when it ends: result "1" with the songs, or "0".
 */
public interface SongListener {
    void onStart();

    void onEnd(String result, ArrayList<Song> songs);
}
