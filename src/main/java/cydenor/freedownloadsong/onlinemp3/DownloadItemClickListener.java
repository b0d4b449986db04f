/*
 * Starts offline playback when a downloaded song is tapped. It marks PlayerState as offline with
 * source "download", copies the fragment's songs into the shared list, sends the tapped song's
 * details to MainActivity and starts PlayerService with ACTION_FIRST.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;

import player.core.interfaces.SongCallback;
import player.core.utils.PlayerState;

class DownloadItemClickListener implements SongCallback {

    final DownloadsFragment.DownloadsLoadTask loadTask;

    DownloadItemClickListener(DownloadsFragment.DownloadsLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onSongClick(int position) {
        PlayerState.isOnline = false;
        PlayerState.playSource = "download";
        // The list is cleared before copying, so position indexes the same list the service plays.
        PlayerState.songs.clear();
        PlayerState.songs.addAll(loadTask.outer.songs);
        PlayerState.playPosition = position;
        ((MainActivity) loadTask.outer.d()).updateOfflineSongInfo(loadTask.outer.songs.get(position).getTitle(), loadTask.outer.songs.get(position).getArtist(), position + 1, loadTask.outer.songs.size(), loadTask.outer.songs.get(position).getDuration(), loadTask.outer.songs.get(position).getBitmap(), "download");
        PlayerState.context = loadTask.outer.d();
        Intent serviceIntent = new Intent(loadTask.outer.d(), PlayerService.class);
        serviceIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
        loadTask.outer.d().startService(serviceIntent);
    }
}
