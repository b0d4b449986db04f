package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's ViewPager (the app's shrunk copy of that library is not
 * served): it shows one page of its adapter at a time, turns the page on a horizontal swipe and
 * tells its page listeners which page was selected.
 */
public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final GestureDetector swipe;
    private PagerAdapter adapter;
    private int current;
    private Object page;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        adapter.pager = this;
        current = 0;
        showPage();
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, while the support library clamps it to the first
        // or last page.
        if (adapter == null || item == current || item < 0 || item >= adapter.getCount()) {
            return;
        }
        removePage();
        current = item;
        showPage();
        // Only onPageSelected is ever called; the library also reports scroll offsets and scroll
        // states.
        for (OnPageChangeListener listener : listeners) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    /** Pages are shown one at a time, so there is no gap between pages to size. */
    public void setPageMargin(int marginPixels) {
    }

    /** Builds the current page again after the adapter's data changed. */
    void refresh() {
        removePage();
        current = Math.max(0, Math.min(current, adapter.getCount() - 1));
        showPage();
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    /**
     * Only the current page is built, while the library also keeps neighbouring pages within its
     * offscreen limit.
     */
    private void showPage() {
        if (current < adapter.getCount()) {
            page = adapter.instantiateItem(this, current);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (swipe.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            // a swipe is no tap on the page it leaves
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}
