/*
 * Handles a tap on a song in the home screen's recent list. If the device is online, the
 * fragment's recentSongs become the shared PlayerState queue, the main activity's player info is
 * updated, and PlayerService is started with the first-play action. Otherwise a not-connected
 * toast is shown.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import player.core.utils.ItemClickListener;
import player.core.utils.NetworkUtils;
import player.core.utils.PlayerState;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

class SongClickListener implements ItemClickListener.OnItemClickListener {

    final HomeFragment homeFragment;

    SongClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (NetworkUtils.isConnected(homeFragment.d())) {
            PlayerState.isOnline = true;
            PlayerState.isPlayed = true;
            // Clearing before addAll leaves the queue holding only this list, so playPosition
            // indexes into it.
            PlayerState.songs.clear();
            PlayerState.songs.addAll(homeFragment.recentSongs);
            // updatePlayerInfo receives position + 1: a tap on position 2 of 5 songs stores
            // playPosition 2 but passes 3 and 5.
            PlayerState.playPosition = position;
            ((MainActivity) homeFragment.d()).updatePlayerInfo(homeFragment.recentSongs.get(position).getTitle(), homeFragment.recentSongs.get(position).getArtist(), position + 1, homeFragment.recentSongs.size(), homeFragment.recentSongs.get(position).getDuration(), homeFragment.recentSongs.get(position).getImageUrl(), homeFragment.recentSongs.get(position).getAverageRating(), "home");
            PlayerState.context = homeFragment.d();
            Intent i = new Intent(homeFragment.d(), PlayerService.class);
            i.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
            homeFragment.d().startService(i);
            // Returning here keeps the offline toast below from showing after playback starts.
            return;
        }
        Toast.makeText(homeFragment.d(), homeFragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
    }
}
