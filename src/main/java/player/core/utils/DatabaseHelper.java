/*
 * Stores every song list in one song table, where the list column names the list: recent,
 * favourite, or "playlist " plus a playlist id. The playlists themselves are rows of the playlist
 * table. Every song write goes through putSong, which deletes any row with the same list and id
 * before inserting, so a song appears once per list and moves to the newest place. Reads order by
 * rowid descending, which puts the newest first.
 */
package player.core.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;

import player.core.item.Playlist;
import player.core.item.Song;

/**
 * The songs kept on this device: recently played songs, favourites, and local playlists with
 * their songs. Each song row names the list it belongs to; the newest comes first.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String RECENT = "recent";
    private static final String FAVOURITE = "favourite";
    /**
     * The order matches the Song constructor's parameters; putSong and songs both index by this
     * order, so all three must change together.
     */
    private static final String[] SONG_COLUMNS = {"id", "cat_id", "category_name", "artist", "url", "image",
            "thumb", "title", "duration", "description", "total_rate", "rate_avg", "views", "downloads"};

    public DatabaseHelper(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising the version would leave the
        // existing tables as they are.
        super(context, "music.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // join puts " TEXT, " between the columns ("id TEXT, cat_id TEXT, … downloads"), and the
        // closing " TEXT" gives the last column its type.
        db.execSQL("CREATE TABLE song (list TEXT, " + TextUtils.join(" TEXT, ", SONG_COLUMNS) + " TEXT)");
        // AUTOINCREMENT never reuses an id, so a new playlist never takes an old playlist's song
        // key.
        db.execSQL("CREATE TABLE playlist (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Creates the database on the first start. */
    public void createDatabase() throws IOException {
        try {
            // Opening a writable database runs onCreate if the file does not exist yet; it is
            // closed straight away.
            getWritableDatabase().close();
        } catch (SQLException e) {
            // SQL errors are rethrown as the IOException this method declares.
            throw new IOException(e);
        }
    }

    public ArrayList<Song> getRecentSongs() {
        return songs(RECENT);
    }

    public void addRecentSong(Song song) {
        putSong(RECENT, song);
    }

    public ArrayList<Song> getFavorites() {
        return songs(FAVOURITE);
    }

    public boolean isFavorite(String songId) {
        Cursor cursor = getReadableDatabase().query("song", null, "list = ? AND id = ?",
                new String[]{FAVOURITE, songId}, null, null, null);
        // putSong keeps at most one row per list and id, so this count is 0 or 1.
        boolean found = cursor.getCount() > 0;
        cursor.close();
        return found;
    }

    /** Adds the song to the favourites, or takes it out if it is there; true when it is added. */
    public boolean toggleFavorite(Song song) {
        // delete returns the number of rows it removed: 1 means the song was a favourite and is
        // now out; 0 means it is added.
        if (getWritableDatabase().delete("song", "list = ? AND id = ?", new String[]{FAVOURITE, song.getId()}) > 0) {
            return false;
        }
        putSong(FAVOURITE, song);
        return true;
    }

    public ArrayList<Playlist> getPlaylists() {
        ArrayList<Playlist> playlists = new ArrayList<>();
        // Newest playlist first, since each insert gets a higher id.
        Cursor cursor = getReadableDatabase().query("playlist", new String[]{"id", "name"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            // Local playlists have no image, so both image arguments are null.
            playlists.add(new Playlist(cursor.getString(0), cursor.getString(1), null, null));
        }
        cursor.close();
        return playlists;
    }

    /** Creates a playlist and gives all playlists back. */
    public ArrayList<Playlist> addPlaylist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        getWritableDatabase().insert("playlist", null, values);
        // The new playlist comes back first, since it has the highest id.
        return getPlaylists();
    }

    public ArrayList<Song> loadPlaylistSongs(String playlistId) {
        // For example, playlist id 7 keeps its songs under list "playlist 7".
        return songs("playlist " + playlistId);
    }

    public void addSongToPlaylist(String playlistId, Song song) {
        putSong("playlist " + playlistId, song);
    }

    private void putSong(String list, Song song) {
        // These values must stay in SONG_COLUMNS order, because the loop below pairs them by
        // index.
        String[] fields = {song.getId(), song.getCatId(), song.getCategoryName(), song.getArtist(), song.getMp3Url(),
                song.getImageUrl(), song.getThumbUrl(), song.getTitle(), song.getDuration(), song.getDescription(),
                song.getRatingCount(), song.getAverageRating(), song.getViews(), song.getDownloads()};
        ContentValues values = new ContentValues();
        values.put("list", list);
        for (int i = 0; i < SONG_COLUMNS.length; i++) {
            values.put(SONG_COLUMNS[i], fields[i]);
        }
        SQLiteDatabase db = getWritableDatabase();
        // Deleting first keeps one row per list and song id and gives the new row the highest
        // rowid, so adding a recent song again moves it to the top.
        db.delete("song", "list = ? AND id = ?", new String[]{list, song.getId()});
        db.insert("song", null, values);
    }

    private ArrayList<Song> songs(String list) {
        ArrayList<Song> songs = new ArrayList<>();
        // rowid DESC puts the latest insert first; cursor column i is SONG_COLUMNS[i].
        Cursor c = getReadableDatabase().query("song", SONG_COLUMNS, "list = ?", new String[]{list}, null, null, "rowid DESC");
        while (c.moveToNext()) {
            songs.add(new Song(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10),
                    c.getString(11), c.getString(12), c.getString(13)));
        }
        c.close();
        return songs;
    }
}
