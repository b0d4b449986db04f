package cydenor.freedownloadsong.onlinemp3;

import android.widget.SeekBar;

import player.core.utils.PlayerState;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final MainActivity activity;

    VolumeSeekListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        PlayerState.volume = i;
        // Stream 3 is the music stream. Progress is used directly as the volume index, and flag 0
        // shows no system volume UI.
        this.activity.audioManager.setStreamVolume(3, i, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
