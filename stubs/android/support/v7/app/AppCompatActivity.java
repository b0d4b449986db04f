package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity (the app's shrunk copy of that library is
 * not served), on the framework's Activity: the toolbar set with setActionBar is the action bar.
 */
public class AppCompatActivity extends Activity {

    /** getSupportActionBar */
    public ActionBar j() {
        return new ActionBar(getActionBar());
    }
}
