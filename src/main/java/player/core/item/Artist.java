package player.core.item;

/**
 * An artist of the music API.
 */
public class Artist {
    private final String id, name, thumbnail;

    /** The large image is not kept: lists show the thumbnail. */
    public Artist(String id, String name, String image, String thumbnail) {
        this.id = id;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
