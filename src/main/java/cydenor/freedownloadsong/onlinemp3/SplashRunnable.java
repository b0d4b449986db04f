/*
 * Calls finishSplash() on the activity when run; it holds no other state.
 */
package cydenor.freedownloadsong.onlinemp3;

class SplashRunnable implements Runnable {

    final SplashActivity activity;

    SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishSplash();
    }
}
