package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction under its shrunk member names, over the
 * framework's android.app.FragmentTransaction.
 */
public class FragmentTransaction {
    public static final int TRANSIT_FRAGMENT_OPEN = android.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN;

    private final android.app.FragmentTransaction transaction;

    FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** setTransition */
    public void a(int transit) {
        // These setters return nothing; the support library's return the transaction for chaining.
        transaction.setTransition(transit);
    }

    /** hide */
    public void a(Fragment fragment) {
        transaction.hide(fragment);
    }

    /** add */
    public void a(int containerViewId, Fragment fragment, String tag) {
        transaction.add(containerViewId, fragment, tag);
    }

    /** addToBackStack */
    public void a(String name) {
        transaction.addToBackStack(name);
    }

    /** commit */
    public int a() {
        return transaction.commit();
    }
}
