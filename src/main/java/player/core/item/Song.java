/*
 * Holds every field the music API sends for a song, all as strings, plus an optional Bitmap for
 * files on the device. The full constructor serves API replies and database rows, which list the
 * fields in the same order. The short constructor fills the API-only fields with empty strings and
 * keeps the file path as mp3Url. Only the id, the rating count and the average rating can change
 * after creation.
 */
package player.core.item;

import android.graphics.Bitmap;

/**
 * A song of the music API, or an mp3 file on this device (its path stands as the URL and its
 * picture as the image).
 */
public class Song {
    private String id, catId, categoryName, artist, mp3Url, imageUrl, thumbUrl, title, duration, description,
            ratingCount, averageRating, views, downloads;
    /**
     * Set only by the file constructor; it is null for songs from the API or the database.
     */
    private Bitmap bitmap;

    public Song(String id, String catId, String categoryName, String artist, String mp3Url, String imageUrl,
                String thumbUrl, String title, String duration, String description, String ratingCount,
                String averageRating, String views, String downloads) {
        this.id = id;
        this.catId = catId;
        this.categoryName = categoryName;
        this.artist = artist;
        this.mp3Url = mp3Url;
        this.imageUrl = imageUrl;
        this.thumbUrl = thumbUrl;
        this.title = title;
        this.duration = duration;
        this.description = description;
        this.ratingCount = ratingCount;
        this.averageRating = averageRating;
        this.views = views;
        this.downloads = downloads;
    }

    /**
     * For example, a file song has empty catId, categoryName, imageUrl, thumbUrl, ratingCount,
     * averageRating, views and downloads, and its mp3Url is the path, so playing it gives the
     * player that path.
     */
    public Song(String id, String artist, String path, Bitmap bitmap, String title, String duration, String description) {
        this(id, "", "", artist, path, "", "", title, duration, description, "", "", "", "");
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    /**
     * DatabaseHelper matches rows by list and this id, so changing the id after a save leaves the
     * row stored under the old id.
     */
    public void setSongId(String id) {
        this.id = id;
    }

    public String getCatId() {
        return catId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getArtist() {
        return artist;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getDescription() {
        return description;
    }

    public String getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(String ratingCount) {
        this.ratingCount = ratingCount;
    }

    public String getAverageRating() {
        return averageRating;
    }

    /**
     * Sets the average rating, the value getAverageRating returns.
     */
    public void setRating(String averageRating) {
        this.averageRating = averageRating;
    }

    public String getViews() {
        return views;
    }

    public String getDownloads() {
        return downloads;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
