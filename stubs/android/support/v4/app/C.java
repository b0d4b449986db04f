package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentTransaction under its shrunk name (see
 * FragmentTransaction).
 */
public class C extends FragmentTransaction {
    C(android.app.FragmentTransaction transaction) {
        super(transaction);
    }
}
