package com.welbetor.uccontrol.Tricks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/**
 * A ViewPagerEx that steps on endlessly: after the last page it wraps back to the first.
 */
public class InfiniteViewPager extends ViewPagerEx {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scrolls to the next page, or jumps back to the first one from the last. With fewer than two
     * pages there is nothing to show next.
     */
    public void showNext() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() < 2) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next < adapter.getCount()) {
            setCurrentItem(next, true);
        } else {
            setCurrentItem(0, false);
        }
    }
}
