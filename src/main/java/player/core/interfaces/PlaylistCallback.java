/*
 * PlaylistAdapter calls onPlayRequested after a long press and onPlaylistSelected with the
 * position after a tap.
 */
package player.core.interfaces;

/**
 * Told when a local playlist was played or tapped.
 */
public interface PlaylistCallback {
    void onPlayRequested();

    void onPlaylistSelected(int position);
}
