package cydenor.freedownloadsong.onlinemp3;

import android.support.v4.view.ViewPager;
import android.util.Log;

class AutoScrollTask implements Runnable {

    final HomeFragment homeFragment;
    final ViewPager pager;

    AutoScrollTask(HomeFragment homeFragment, ViewPager viewPager) {
        this.homeFragment = homeFragment;
        pager = viewPager;
    }

    // Moves the pager to the next page and schedules the following step
    @Override
    public void run() {
        try {
            // If either check fails or anything below throws, the final call is skipped and this
            // run does nothing further.
            if (homeFragment.pagerAdapter != null && pager.getAdapter().getCount() > 0) {
                // The modulo wraps the page: with 3 pages, pageIndex 0, 1, 2, 3 gives pages 0,
                // 1, 2, 0.
                int page = homeFragment.pageIndex % homeFragment.pagerAdapter.getCount();
                homeFragment.pageIndex++;
                pager.setCurrentItem(page);
                homeFragment.startAutoScroll(pager);
            }
        } catch (Exception e) {
            Log.e("TAG", "auto scroll pager error.", e);
        }
    }
}
