/*
 * Saves every switch change through the activity's sharedPref, storing the new checked state as
 * given.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final SettingActivity activity;

    CheckedChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.sharedPref.saveSwitchState(isChecked);
    }
}
