package cydenor.freedownloadsong.onlinemp3;

import player.core.interfaces.SongCallback;

/**
 * Passes the chosen position to the activity's selectSong.
 */
class TabSelectListener implements SongCallback {
    final MainActivity activity;

    TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongClick(int position) {
        activity.selectSong(position);
    }
}
