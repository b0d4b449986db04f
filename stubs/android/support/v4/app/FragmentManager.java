package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager (published and shrunk member names), over the
 * framework's android.app.FragmentManager.
 */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** beginTransaction */
    public C a() {
        return beginTransaction();
    }

    public C beginTransaction() {
        return new C(manager.beginTransaction());
    }

    /** findFragmentByTag */
    public Fragment a(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment findFragmentByTag(String tag) {
        return (Fragment) manager.findFragmentByTag(tag);
    }
}
