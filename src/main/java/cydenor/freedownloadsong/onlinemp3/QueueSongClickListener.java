/*
 * A SongCallback that forwards the tapped row's position to MainActivity.selectSong without
 * changing it.
 */
package cydenor.freedownloadsong.onlinemp3;

import player.core.interfaces.SongCallback;

/**
 * Passes the chosen position to the activity's selectSong.
 */
class QueueSongClickListener implements SongCallback {
    final MainActivity activity;

    QueueSongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongClick(int position) {
        activity.selectSong(position);
    }
}
