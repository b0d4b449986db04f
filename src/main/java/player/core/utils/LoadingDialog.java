/*
 * Builds a small dialog in code, a spinner beside a line of text, that callers show while work
 * runs and then end with a result text. The result text closes the dialog after 800 ms. The
 * message and mode are kept in fields so show() can reapply them every time. A Handler on the main
 * looper owns the delayed close, and show() cancels it so a dialog reopened within the 800 ms is
 * not shut by the earlier result.
 */
package player.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog that shows its message while something loads, then the success or error text for a
 * moment before it closes.
 */
public class LoadingDialog extends Dialog {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable close = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private final ProgressBar progress;
    private final TextView text;
    private String message = "";
    private int mode;

    private LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // 24 dp turned into pixels, e.g. 48 px at a density of 2.0; the cast drops any fraction.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progress = new ProgressBar(context);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(progress);
        layout.addView(text);
        setContentView(layout);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        this.message = message;
        text.setText(message);
    }

    /** Mode 0 shows a spinner beside the message; any other mode the message alone. */
    public void setMode(int mode) {
        this.mode = mode;
        progress.setVisibility(mode == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        handler.removeCallbacks(close);
        // finish() changed the text and hid the spinner, so the stored message and mode are put
        // back before the dialog appears again.
        setMessage(message);
        setMode(mode);
        super.show();
    }

    public void showSuccess(String message) {
        finish(message);
    }

    public void showError(String message) {
        finish(message);
    }

    /**
     * Only the views change here; message and mode keep their values so the next show() restores
     * the loading look.
     */
    private void finish(String result) {
        text.setText(result);
        progress.setVisibility(View.GONE);
        handler.postDelayed(close, 800);
    }
}
