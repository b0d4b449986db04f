/*
 * Keeps the activity it is given and calls its updateProgress once for each call to run, on
 * whatever thread runs it.
 */
package cydenor.freedownloadsong.onlinemp3;

/**
 * Lets activity.updateProgress be passed wherever a Runnable is expected.
 */
class UpdateProgressRunnable implements Runnable {
    final MainActivity activity;

    UpdateProgressRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void run() {
        this.activity.updateProgress();
    }
}
