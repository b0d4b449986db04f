package android.support.v7.widget;

/**
 * Stand-in for the support library's DefaultItemAnimator under its shrunk name.
 */
public class ea extends DefaultItemAnimator {
}
