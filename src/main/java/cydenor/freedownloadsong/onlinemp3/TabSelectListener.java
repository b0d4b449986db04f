package cydenor.freedownloadsong.onlinemp3;

import music.player.interfaces.SongCallback;

/**
 * Passes the chosen position to the activity's selectSong.
 */
class TabSelectListener implements SongCallback {
    final MainActivity activity;

    TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSongSelected(int position) {
        activity.selectSong(position);
    }
}
