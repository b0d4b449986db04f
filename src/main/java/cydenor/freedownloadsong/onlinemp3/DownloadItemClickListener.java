package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;

import player.core.interfaces.SongCallback;
import player.core.utils.PlayerState;

class DownloadItemClickListener implements SongCallback {

    final DownloadsFragment.DownloadsLoadTask holder;

    DownloadItemClickListener(DownloadsFragment.DownloadsLoadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onSongClick(int position) {
        // Switches to offline mode and replaces the shared song list with the downloaded songs.
        // position indexes that list, and position + 1 is the one-based number shown.
        PlayerState.isOnline = false;
        PlayerState.playSource = "download";
        PlayerState.songs.clear();
        PlayerState.songs.addAll(holder.outer.songs);
        PlayerState.playPosition = position;
        ((MainActivity) holder.outer.d()).updateOfflineSongInfo(holder.outer.songs.get(position).getTitle(), holder.outer.songs.get(position).getArtist(), position + 1, holder.outer.songs.size(), holder.outer.songs.get(position).getDuration(), holder.outer.songs.get(position).getBitmap(), "download");
        PlayerState.context = holder.outer.d();
        Intent serviceIntent = new Intent(holder.outer.d(), PlayerService.class);
        serviceIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
        holder.outer.d().startService(serviceIntent);
    }
}
