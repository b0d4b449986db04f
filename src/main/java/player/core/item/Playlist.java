package player.core.item;

/**
 * A playlist: one of the music API's, or one kept on this device (no images).
 */
public class Playlist {
    private final String id, name, thumbnail;

    /** The large image is not kept: lists show the thumbnail. */
    public Playlist(String id, String name, String image, String thumbnail) {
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
