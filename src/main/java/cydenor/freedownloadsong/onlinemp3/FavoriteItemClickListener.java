/*
 * Plays a tapped favourite only when NetworkUtils reports a connection; otherwise it shows a short
 * not-connected toast and leaves PlayerState unchanged. When connected it marks playback online
 * with source "fav", loads fragment.favSongs into the shared list, sends the song's title, artist,
 * duration, image URL and rating to MainActivity, and starts PlayerService with ACTION_FIRST.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.widget.Toast;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

import player.core.interfaces.SongCallback;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;

class FavoriteItemClickListener implements SongCallback {

    final FavoriteFragment fragment;

    FavoriteItemClickListener(FavoriteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSongClick(int position) {
        if (NetworkUtils.isConnected(fragment.d())) {
            // Replaces the shared song list with the favourites, so position indexes that list.
            // position + 1 is the one-based number passed to updatePlayerInfo.
            PlayerState.isOnline = true;
            PlayerState.playSource = "fav";
            PlayerState.songs.clear();
            PlayerState.songs.addAll(fragment.favSongs);
            PlayerState.playPosition = position;
            ((MainActivity) fragment.d()).updatePlayerInfo(fragment.favSongs.get(position).getTitle(), fragment.favSongs.get(position).getArtist(), position + 1, fragment.favSongs.size(), fragment.favSongs.get(position).getDuration(), fragment.favSongs.get(position).getImageUrl(), fragment.favSongs.get(position).getAverageRating(), "fav");
            PlayerState.context = fragment.d();
            Intent serviceIntent = new Intent(fragment.d(), PlayerService.class);
            serviceIntent.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
            fragment.d().startService(serviceIntent);
            // Returning here keeps the toast for the offline case only.
            return;
        }
        Toast.makeText(fragment.d(), fragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
    }
}
