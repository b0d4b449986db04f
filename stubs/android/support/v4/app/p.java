package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager under its shrunk name (see FragmentManager).
 */
public class p extends FragmentManager {
    p(android.app.FragmentManager manager) {
        super(manager);
    }
}
