/*
 * Immutable: all three fields are final and set once by the constructor. The grid adapters show
 * getName and getImage, and some also read getId.
 */
package player.core.item;

/**
 * What the entries of the music API's lists have: an id, a name and the picture lists show.
 */
public class Item {
    private final String id, name, image;

    public Item(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
