/*
 * Passes its single image straight to Item, unlike Album and Artist.
 */
package player.core.item;

/**
 * A song category of the music API.
 */
public class Category extends Item {

    public Category(String id, String name, String image) {
        super(id, name, image);
    }
}
