/*
 * Cycles a ViewPager through the pages a BannerAdapter describes, with a caption TextView laid
 * over the bottom edge. Pages exist only once notifiDataHasChanged installs a fresh Pages adapter,
 * which reads the BannerAdapter's list on each call; setting the adapter alone shows nothing. One
 * self-reposting Runnable drives auto-play: it is restarted on attach and on each data change and
 * removed on detach. Every page change, by swipe or by timer, reaches showTips to update the
 * caption.
 */
package play.young.radio.ui.widget.sivin;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;

/**
 * A banner of pages from a BannerAdapter, with a caption line. While attached it moves to the next
 * page every few seconds and wraps to the first after the last.
 */
public class Banner extends FrameLayout {
    private static final long INTERVAL = 4000;

    private final ViewPager mPager;
    private final TextView mTips;
    private BannerAdapter mAdapter;

    /**
     * Advances one page and wraps with modulo, e.g. with 3 pages page 2 goes to 0. With fewer than
     * two pages it skips the move but still reposts itself, so the timer keeps running while the
     * view is attached.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            PagerAdapter pages = mPager.getAdapter();
            if (pages != null && pages.getCount() > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % pages.getCount());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTips = new TextView(context);
        addView(mTips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTips(position);
            }
        });
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * Rebuilds the pages from the adapter's current data and starts again at the first page.
     */
    public void notifiDataHasChanged() {
        mPager.setAdapter(new Pages());
        showTips(0);
        restartAutoPlay();
    }

    @SuppressWarnings("unchecked")
    private void showTips(int position) {
        // Guards against both a missing adapter and a position past the list, e.g. showTips(0)
        // when the list is empty.
        List datas = mAdapter == null ? null : mAdapter.getDatas();
        if (datas != null && position < datas.size()) {
            mAdapter.bindTips(mTips, datas.get(position));
        }
    }

    private void restartAutoPlay() {
        // Removing first keeps a single chain of posts; otherwise each restart would add another
        // chain and the pages would advance faster.
        removeCallbacks(mAutoPlay);
        postDelayed(mAutoPlay, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            List datas = mAdapter == null ? null : mAdapter.getDatas();
            return datas == null ? 0 : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the match is by
            // identity.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_banner_item, container, false);
            // mAdapter is not null here: without it getCount returns 0 and the pager asks for no
            // pages.
            mAdapter.bindView(item, mAdapter.getDatas().get(position));
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
