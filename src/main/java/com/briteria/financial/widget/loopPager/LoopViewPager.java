/*
 * Makes a ViewPager appear endless by handing the superclass a LoopAdapter whose page count is the
 * real count times LOOPS, and whose position p maps to real page p % count. Setting an adapter
 * with two or more pages jumps to the middle of that run, so the user can swipe far either way.
 * The stored real adapter and toReal are shared by the getters, setCurrentItem, the page-change
 * wrapper and LoopAdapter, so callers only deal in real positions.
 */
package com.briteria.financial.widget.loopPager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A ViewPager that wraps around: the adapter is shown as a long run of repeated pages starting in
 * the middle, while getAdapter, getCurrentItem, setCurrentItem and page-change listeners speak in
 * the adapter's own positions.
 */
public class LoopViewPager extends ViewPager {

    private static final int LOOPS = 1000;

    private PagerAdapter adapter;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int realCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int toReal(int position) {
        int count = realCount();
        // Example: with 4 real pages, virtual position 2003 maps to 3; with no adapter or no pages
        // every position maps to 0.
        return count == 0 ? 0 : position % count;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(adapter == null ? null : new LoopAdapter(adapter));
        if (realCount() > 1) {
            // For 4 pages this starts at 4 * 1000 / 2 = 2000, a multiple of the count, so the
            // first page shown is real page 0.
            super.setCurrentItem(realCount() * LOOPS / 2, false);
        }
    }

    @Override
    public PagerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public int getCurrentItem() {
        return toReal(super.getCurrentItem());
    }

    /**
     * Moves to the nearest page showing the given position, so going from the last page to
     * position last + 1 (or 0) steps forward onto the first one.
     */
    @Override
    public void setCurrentItem(int item) {
        int count = realCount();
        if (count == 0) {
            return;
        }
        int current = super.getCurrentItem();
        // delta is the forward distance from the current real page to item, wrapped into
        // 0..count-1 even for negative or too-large items. Example: 4 pages, current 2003 (real
        // 3), item 4: (4 - 2003) % 4 = -3, then (-3 + 4) % 4 = 1, so the pager moves to 2004,
        // which is real 0.
        int delta = ((item - current) % count + count) % count;
        // A delta above half the count is taken backwards instead, e.g. delta 3 of 4 becomes -1,
        // so the pager scrolls the shorter way.
        super.setCurrentItem(current + (delta > count / 2 ? delta - count : delta));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // Positions reported to the given listener pass through toReal; the scroll state is passed
        // on unchanged.
        super.setOnPageChangeListener(listener == null ? null : new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(toReal(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(toReal(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Presents the real adapter LOOPS times over (once when it has a single page) and follows its
     * data changes.
     */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter real;

        LoopAdapter(PagerAdapter real) {
            this.real = real;
            // Data changes of the real adapter are forwarded so the ViewPager recounts the looped
            // pages.
            real.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            // One page is not repeated, so with one page or none there is nothing to swipe to.
            return real.getCount() > 1 ? real.getCount() * LOOPS : real.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Neighbouring virtual positions can map to the same real page, e.g. with 2 pages 1999
            // and 2001 are both page 1, so the real adapter may be asked to build one position
            // more than once.
            return real.instantiateItem(container, toReal(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            real.destroyItem(container, toReal(position), object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return real.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(Object object) {
            return real.getItemPosition(object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            real.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            real.finishUpdate(container);
        }
    }
}
