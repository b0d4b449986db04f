package android.support.v4.view;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's PagerAdapter (see ViewPager).
 */
public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /**
     * Rebuilds the shown page without getItemPosition, unlike the library.
     */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.refresh();
        }
    }
}
