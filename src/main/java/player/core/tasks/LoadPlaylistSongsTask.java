/*
 * Adds nothing to LoadSongsTask: the reply is parsed the same way, and the playlist is chosen by
 * the URL passed to execute.
 */
package player.core.tasks;

import player.core.interfaces.SongListener;

/**
 * Fetches the songs of one of the music API's playlists, which come as any other song list.
 */
public class LoadPlaylistSongsTask extends LoadSongsTask {
    public LoadPlaylistSongsTask(SongListener listener) {
        super(listener);
    }
}
