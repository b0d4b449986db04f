package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar under its shrunk member names, over the framework's
 * action bar.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setTitle */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
