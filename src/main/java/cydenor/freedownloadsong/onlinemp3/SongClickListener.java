package cydenor.freedownloadsong.onlinemp3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.common.util.ItemClickListener;
import app.common.util.NetworkUtils;
import app.common.util.PlayerState;
import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;

/**
 * Plays a song from the home list. The whole home list becomes the shared queue, so the player
 * moves through it from the tapped position.
 */
class SongClickListener implements ItemClickListener.OnItemClickListener {

    final HomeFragment homeFragment;

    SongClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (NetworkUtils.isNetworkConnected(homeFragment.d())) {
            PlayerState.fromHome = true;
            // Clearing before addAll keeps songs queued from another screen out of this queue.
            PlayerState.queue.clear();
            PlayerState.queue.addAll(homeFragment.songs);
            PlayerState.currentIndex = position;
            ((MainActivity) homeFragment.d()).openPlayer(homeFragment.songs.get(position).getId(), homeFragment.songs.get(position).getName(), position + 1, homeFragment.songs.size(), homeFragment.songs.get(position).getArtist(), homeFragment.songs.get(position).getImage(), homeFragment.songs.get(position).getDuration(), "home");
            PlayerState.context = homeFragment.d();
            // The first song starts the player service directly
            if (position == 0) {
                Intent i = new Intent(homeFragment.d(), PlayerService.class);
                i.setAction("com.apps.onlinemp3.action.ACTION_FIRST");
                homeFragment.d().startService(i);
            }
            return;
        }
        // When offline, PlayerState is left unchanged and only a toast is shown.
        Toast.makeText(homeFragment.d(), homeFragment.u().getString(R.string.internet_not_conn), Toast.LENGTH_SHORT).show();
    }
}
