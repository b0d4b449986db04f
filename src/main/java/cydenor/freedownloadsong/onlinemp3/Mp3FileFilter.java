/*
 * Accepts a name only when it ends with ".mp3"; endsWith is case-sensitive, so "SONG.MP3" is
 * skipped.
 */
package cydenor.freedownloadsong.onlinemp3;

import java.io.File;
import java.io.FilenameFilter;

class Mp3FileFilter implements FilenameFilter {

    final DownloadsFragment fragment;

    Mp3FileFilter(DownloadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.endsWith(".mp3");
    }
}
