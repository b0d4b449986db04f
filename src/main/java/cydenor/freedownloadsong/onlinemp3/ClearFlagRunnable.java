/*
 * Sets MainActivity's clickLocked flag back to false whenever it runs; it holds no other state.
 */
package cydenor.freedownloadsong.onlinemp3;

class ClearFlagRunnable implements Runnable {
    final MainActivity activity;

    ClearFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.clickLocked = false;
    }
}
