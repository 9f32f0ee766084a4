/*
 * Lays out one target child shifted by mOffset. The header is pinned just above the target's top
 * and the footer just below the layout's bottom, and both move by the same offset.
 * onInterceptTouchEvent starts a pull or a push from the first vertical move past the touch slop.
 * onTouchEvent then maps finger distance to mOffset at half rate and reports progress. On release
 * the gesture locks at the header or footer height, or snaps back to zero. While mRefreshing or
 * mLoadMore is set, no gesture starts, so callers must end them with setRefreshing(false) or
 * setLoadMore(false).
 */
package play.young.radio.ui.widget.refreshrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout around one scrolling child. Pulling the child down from its top reveals the header
 * view and, past the header's height, starts a refresh; pushing it up from its bottom reveals the
 * footer view and, past the footer's height, asks for more.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    /**
     * The child moves half the finger distance; a 200 px drag gives an offset of 100.
     */
    private static final float DRAG_RATE = 0.5f;

    private View mHeaderView;
    private View mFooterView;
    private OnPullRefreshListener mPullRefreshListener;
    private OnPushLoadMoreListener mPushLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoadMore;
    private final int mTouchSlop;
    /**
     * Set on ACTION_DOWN during interception and read by onTouchEvent for the whole gesture.
     */
    private float mInitialY;
    private boolean mPulling;
    private boolean mPushing;
    /** How far the child is moved: positive while the header shows, negative for the footer. */
    private int mOffset;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = headerView;
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(View footerView) {
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = footerView;
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mPullRefreshListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mPushLoadMoreListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * height() reads the measured height, so before the first measure this shows no header even
     * while refreshing.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        setOffset(refreshing ? height(mHeaderView) : 0);
    }

    public void setLoadMore(boolean loadMore) {
        mLoadMore = loadMore;
        // A negative offset lifts the target by the footer's height so the footer comes into view.
        setOffset(loadMore ? -height(mFooterView) : 0);
    }

    /**
     * Returns the first child that is neither header nor footer, whatever the add order. Null
     * disables all gestures.
     */
    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                return child;
            }
        }
        return null;
    }

    private static int height(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    /**
     * Only stores the value; the views move at the next layout pass.
     */
    private void setOffset(int offset) {
        mOffset = offset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            // Header and footer take their natural height, which height() later uses as the
            // release thresholds. The target exactly fills the padded area.
            int childHeight = child == mHeaderView || child == mFooterView
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            child.measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        // Example: top padding 0 and offset 120 put the target's top at 120, and an 80 px header
        // at 40 to 120.
        int top = getPaddingTop() + mOffset;
        View target = getTarget();
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(), left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            // Example: height 1000, no padding and offset -80 put the footer at 920 to 1000 and
            // the target's top at -80.
            int bottom = getMeasuredHeight() - getPaddingBottom() + mOffset;
            mFooterView.layout(left, bottom, left + mFooterView.getMeasuredWidth(), bottom + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getTarget();
        if (!isEnabled() || target == null || mRefreshing || mLoadMore) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = ev.getY();
                mPulling = false;
                mPushing = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                // canScrollVertically(-1) false means the target is at its top. Once a flag is set
                // this returns true, and the rest of the gesture goes to onTouchEvent.
                if (dy > mTouchSlop && !target.canScrollVertically(-1)) {
                    mPulling = true;
                } else if (dy < -mTouchSlop && !target.canScrollVertically(1) && mPushLoadMoreListener != null) {
                    mPushing = true;
                }
                break;
        }
        return mPulling || mPushing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no gesture started, the event gets default handling.
        if (!mPulling && !mPushing) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int moved = (int) ((ev.getY() - mInitialY) * DRAG_RATE);
                if (mPulling) {
                    // Clamped at 0, so moving the finger back above its start just holds the
                    // target in place.
                    setOffset(Math.max(0, moved));
                    if (mPullRefreshListener != null) {
                        mPullRefreshListener.onPullDistance(mOffset, true);
                        // Tells whether releasing now would refresh. Example: an 80 px header
                        // needs 160 px of finger travel.
                        mPullRefreshListener.onPullEnable(mOffset >= height(mHeaderView));
                    }
                } else {
                    setOffset(Math.min(0, moved));
                    if (mPushLoadMoreListener != null) {
                        mPushLoadMoreListener.onPushDistance(-mOffset);
                        mPushLoadMoreListener.onPushEnable(-mOffset >= height(mFooterView));
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    // The height check stops a missing or unmeasured header from starting a
                    // refresh at offset 0.
                    if (mOffset >= height(mHeaderView) && height(mHeaderView) > 0) {
                        // Snaps the offset to exactly the header height, even after a longer pull.
                        setRefreshing(true);
                        if (mPullRefreshListener != null) {
                            mPullRefreshListener.onRefresh();
                        }
                    } else {
                        setOffset(0);
                        if (mPullRefreshListener != null) {
                            mPullRefreshListener.onPullEnable(false);
                        }
                    }
                } else {
                    mPushing = false;
                    if (-mOffset >= height(mFooterView) && height(mFooterView) > 0) {
                        setLoadMore(true);
                        // The listener is set here, since mPushing is only set when it exists.
                        mPushLoadMoreListener.onLoadMore();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
        }
        // Every other action is consumed while a gesture runs.
        return true;
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance, boolean isMove);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}
