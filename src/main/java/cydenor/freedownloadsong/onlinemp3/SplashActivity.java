/*
 * Shows the splash layout, then posts a SplashRunnable to run 2000 ms later. finishSplash starts
 * MainActivity and finishes this activity.
 */
package cydenor.freedownloadsong.onlinemp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cydenor.freedownloadsong.unlimitedmusic.jiomusic.R;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the app's name for two seconds, then opens the main screen.
 */
public class SplashActivity extends Activity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The Handler is bound to the thread that runs onCreate, the main thread, so the runnable
        // runs there.
        new Handler().postDelayed(new SplashRunnable(this), 2000);
    }

    void finishSplash() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so Back from the main screen does not
        // return to it.
        finish();
    }
}
