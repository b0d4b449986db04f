/*
 * SongAdapter reports the tapped row's current adapter position here.
 */
package player.core.interfaces;

/**
 * Told which row of a song list was tapped.
 */
public interface SongCallback {
    void onSongClick(int position);
}
