/*
 * Local playlists are built with null for both images, so getImage returns null for them.
 */
package player.core.item;

/**
 * A playlist: one of the music API's, or one kept on this device (no picture).
 */
public class Playlist extends Item {

    /** Lists show the thumbnail, so the large image is not kept. */
    public Playlist(String id, String name, String image, String thumbnail) {
        super(id, name, thumbnail);
    }
}
