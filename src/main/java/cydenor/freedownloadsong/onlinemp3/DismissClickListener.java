/*
 * Closes the MainActivity's dialog field whenever the view this listener is attached to is
 * clicked.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    DismissClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
