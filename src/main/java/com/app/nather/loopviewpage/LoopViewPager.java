package com.app.nather.loopviewpage;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager that loops: the adapter given to setAdapter is wrapped in one that repeats its pages
 * (position p shows page p % count) and the pager starts in the middle, so both directions go on
 * round. The adapter must make a new view on every instantiateItem call, since one page can be on
 * screen twice. The listener given to setOnPageChangeListener receives page positions of the
 * given adapter, 0..count-1. After setAuto(true) it turns to the next page every 3 s.
 */
public class LoopViewPager extends ViewPager {

    private static final int REPEAT = 1000;
    private static final long INTERVAL = 3000;

    private PagerAdapter realAdapter;
    private boolean auto = false;
    private Handler handler = new Handler();
    private Runnable turnRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                if (next >= adapter.getCount()) {
                    setCurrentItem(middle(), false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int middle() {
        return realAdapter.getCount() * REPEAT / 2;
    }

    /**
     * The given adapter's position; the listener may be set, and the pager may scroll, before
     * any adapter or page is there.
     */
    private int realPosition(int position) {
        int count = realAdapter == null ? 0 : realAdapter.getCount();
        return count > 0 ? position % count : position;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        realAdapter = adapter;
        super.setAdapter(new LoopAdapter());
        if (adapter.getCount() > 1) {
            setCurrentItem(middle(), false);
        }
    }

    @Override
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * true starts turning the pages every 3 s, false stops it.
     */
    public void setAuto(boolean auto) {
        this.auto = auto;
        handler.removeCallbacks(turnRunnable);
        if (auto) {
            handler.postDelayed(turnRunnable, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAuto(auto);
    }

    /**
     * Stops turning while off screen, so a closed page is not kept running.
     */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }

    private class LoopAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            int count = realAdapter.getCount();
            return count > 1 ? count * REPEAT : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return realAdapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return realAdapter.instantiateItem(container, realPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            realAdapter.destroyItem(container, realPosition(position), object);
        }
    }
}
