/*
 * Passes only the thumbnail up to Item, so getImage returns the thumbnail URL.
 */
package player.core.item;

/**
 * An album of the music API.
 */
public class Album extends Item {

    /** Lists show the thumbnail, so the large image is not kept. */
    public Album(String id, String name, String image, String thumbnail) {
        super(id, name, thumbnail);
    }
}
