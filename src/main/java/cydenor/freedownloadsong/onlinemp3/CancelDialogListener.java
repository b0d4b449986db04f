/*
 * Dialog button handler bound to a PlaylistFragment; its onClick does nothing, so that button runs
 * no fragment code.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final PlaylistFragment fragment;

    CancelDialogListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
    }
}
