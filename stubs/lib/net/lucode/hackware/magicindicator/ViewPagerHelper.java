// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): only what the app calls.
package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

/** Keeps an indicator on the pager's current page. */
public final class ViewPagerHelper {

    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
        indicator.onPageSelected(viewPager.getCurrentItem());
    }
}
