package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment. The app was built against its own shrunk copy of
 * the support library, which no registry serves, and calls it under published and shrunk names
 * (j, d(), u(), p() ...). This one runs on the framework's android.app.Fragment.
 */
public class Fragment extends android.app.Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    /** onCreateOptionsMenu */
    public void a(Menu menu, MenuInflater inflater) {
    }

    /** getActivity */
    public Activity d() {
        return getActivity();
    }

    /** getResources */
    public Resources u() {
        return getResources();
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** setHasOptionsMenu */
    public void f(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }

    /** getFragmentManager */
    public p p() {
        // Wraps the framework manager in a new p on each call, whereas the support library returns
        // one FragmentManager.
        return new p(getFragmentManager());
    }

    /** getArguments */
    public Bundle i() {
        return getArguments();
    }

    /** setArguments */
    public void m(Bundle args) {
        setArguments(args);
    }
}
