package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's DrawerLayout (the app's shrunk copy of that library is not
 * served): the first child is the content, the second the drawer, shown over the content while
 * open. Listeners hear the drawer slide fully open (1) or shut (0).
 */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getChildAt(1).setVisibility(GONE);
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public boolean isDrawerOpen(int gravity) {
        return getChildAt(1).getVisibility() == VISIBLE;
    }

    /**
     * The gravity argument is ignored, and the drawer jumps to offset 1 or 0, where the support
     * library animates through the offsets in between.
     */
    public void openDrawer(int gravity) {
        slide(1f);
    }

    public void closeDrawer(int gravity) {
        slide(0f);
    }

    private void slide(float offset) {
        View drawer = getChildAt(1);
        drawer.setVisibility(offset == 1f ? VISIBLE : GONE);
        for (DrawerListener listener : listeners) {
            listener.onDrawerSlide(drawer, offset);
        }
    }
}
