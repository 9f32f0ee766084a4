/*
 * Extends RecyclerView with a pull-down refresh header driven by its own touch handling and a
 * four-step status, plus fixed header and footer rows added by an inner adapter that shifts the
 * wrapped adapter's positions by two. A downward drag at the top grows the header's container;
 * releasing past the header's natural height starts a refresh until setRefreshing(false) is
 * called. A scroll that settles with the load-more row fully in view triggers loading more, but
 * only while no refresh is in progress. The containers are single view instances shared by the
 * wrapper's holders.
 */
package play.young.radio.ui.irecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import play.young.radio.R;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;

/**
 * A RecyclerView with pull-to-refresh, header and footer containers and a load-more footer. The
 * adapter given to setIAdapter is wrapped: row 0 is the refresh header, row 1 the header
 * container, then the adapter's rows, the footer container and the load-more footer. Reaching the
 * last row after a scroll asks the OnLoadMoreListener for more, or, with auto load-more off, the
 * IShowClickLoadMoreListener to offer a tap.
 */
public class IRecyclerView extends RecyclerView {

    /**
     * Types near Integer.MIN_VALUE keep the wrapper's rows apart from the inner adapter's types;
     * an inner type equal to one of these would be shown as a container.
     */
    private static final int REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int HEADER = Integer.MIN_VALUE + 1;
    private static final int FOOTER = Integer.MIN_VALUE + 2;
    private static final int LOAD_MORE_FOOTER = Integer.MIN_VALUE + 3;

    /**
     * DEFAULT moves to SWIPING when a pull starts, to RELEASE once the header is pulled to its
     * full height, to REFRESHING on release, and back to DEFAULT when refreshing ends or a short
     * pull is let go.
     */
    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_RELEASE_TO_REFRESH = 2;
    private static final int STATUS_REFRESHING = 3;

    private int mStatus = STATUS_DEFAULT;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mAutoLoadMore = true;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private IShowClickLoadMoreListener mShowClickLoadMoreListener;

    /**
     * Each container is one view, so the list can hold only one row of each of these types at a
     * time.
     */
    private final FrameLayout mRefreshHeaderContainer;
    private final RefreshHeaderView mRefreshHeaderView;
    private final LinearLayout mHeaderViewContainer;
    private final LinearLayout mFooterViewContainer;
    private final FrameLayout mLoadMoreFooterContainer;
    private final LoadMoreFooterView mLoadMoreFooterView;

    /**
     * The last finger Y seen, so each move can compute how far the finger went since the previous
     * event.
     */
    private int mLastTouchY;

    public IRecyclerView(Context context) {
        this(context, null);
    }

    public IRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeaderContainer = new FrameLayout(context);
        // The container starts 0 high, which hides the refresh header; pulling changes only this
        // height.
        mRefreshHeaderContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        mRefreshHeaderView = new RefreshHeaderView(context);
        // Gravity.BOTTOM makes a partly opened container show the bottom of the header first.
        mRefreshHeaderContainer.addView(mRefreshHeaderView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mHeaderViewContainer = newContainer(context);
        mFooterViewContainer = newContainer(context);

        mLoadMoreFooterContainer = new FrameLayout(context);
        mLoadMoreFooterContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLoadMoreFooterView = new LoadMoreFooterView(context);
        mLoadMoreFooterContainer.addView(mLoadMoreFooterView);

        // The end is checked only when scrolling comes to rest, so one fling to the bottom asks
        // once; every later idle at the end asks again.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE && isAtEnd()) {
                    onReachEnd();
                }
            }
        });
    }

    private static LinearLayout newContainer(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return container;
    }

    /**
     * Only this method adds the wrapper; a plain setAdapter call would show neither headers,
     * footers nor the load-more row.
     */
    public void setIAdapter(Adapter adapter) {
        super.setAdapter(new WrapperAdapter(adapter));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching registers the observer again; observe(true) also refreshes all rows, showing
        // changes made while detached.
        if (getAdapter() instanceof WrapperAdapter) {
            ((WrapperAdapter) getAdapter()).observe(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getAdapter() instanceof WrapperAdapter) {
            ((WrapperAdapter) getAdapter()).observe(false);
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    /**
     * The load-more row stays in the adapter but takes no space when hidden; onReachEnd also stops
     * asking for more.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        mLoadMoreFooterContainer.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * With auto load-more off, reaching the end calls the IShowClickLoadMoreListener instead of
     * loading.
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreListener(IShowClickLoadMoreListener listener) {
        mShowClickLoadMoreListener = listener;
    }

    public View getLoadMoreFooterView() {
        return mLoadMoreFooterView;
    }

    public LinearLayout getHeaderContainer() {
        return mHeaderViewContainer;
    }

    public LinearLayout getFooterContainer() {
        return mFooterViewContainer;
    }

    public void addHeaderView(View view) {
        mHeaderViewContainer.addView(view);
    }

    public void addFooterView(View view) {
        mFooterViewContainer.addView(view);
    }

    /**
     * true shows the refresh header and asks the OnRefreshListener for fresh data; false closes
     * a running refresh.
     */
    public void setRefreshing(boolean refreshing) {
        // Starting works only from DEFAULT with refresh on; a call while pulling or already
        // refreshing is ignored.
        if (refreshing && mStatus == STATUS_DEFAULT && mRefreshEnabled) {
            mRefreshHeaderView.onStart(true, headerHeight(), headerHeight());
            startRefresh();
        } else if (!refreshing && mStatus == STATUS_REFRESHING) {
            mRefreshHeaderView.onComplete();
            resetRefresh();
        }
    }

    private void startRefresh() {
        // The status is set before the listener runs, so a setRefreshing(false) made inside
        // onRefresh finds REFRESHING and closes the header.
        mStatus = STATUS_REFRESHING;
        setRefreshHeaderHeight(headerHeight());
        mRefreshHeaderView.onRefresh();
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    private void resetRefresh() {
        // Closing drops the container back to 0 high, which hides the header and lets the end
        // check load more again.
        mStatus = STATUS_DEFAULT;
        setRefreshHeaderHeight(0);
        mRefreshHeaderView.onReset();
    }

    private int headerHeight() {
        // While the container is 0 high the header may have been measured to 0, so it is measured
        // again without limits to get its natural height.
        if (mRefreshHeaderView.getMeasuredHeight() == 0) {
            mRefreshHeaderView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        return mRefreshHeaderView.getMeasuredHeight();
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeaderContainer.getLayoutParams();
        lp.height = height;
        mRefreshHeaderContainer.setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When a child takes the down event, onTouchEvent never sees it, so the start of the
        // gesture is recorded here instead.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastTouchY = (int) e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int y = (int) e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchY = y;
                break;
            case MotionEvent.ACTION_MOVE: {
                // Per-event distance: positive for a downward finger move.
                int dy = y - mLastTouchY;
                mLastTouchY = y;
                int current = mRefreshHeaderContainer.getLayoutParams().height;
                // The header moves only at the very top of the list, outside a refresh, and when
                // the finger moves down or the header is already open, so moving up closes it
                // again.
                if (mRefreshEnabled && mStatus != STATUS_REFRESHING && !canScrollVertically(-1)
                        && (dy > 0 || current > 0)) {
                    if (mStatus == STATUS_DEFAULT) {
                        mStatus = STATUS_SWIPING_TO_REFRESH;
                        mRefreshHeaderView.onStart(false, headerHeight(), headerHeight());
                    }
                    // Half the finger's move feeds the header, e.g. 40 px of drag opens it by 20;
                    // it never goes below 0.
                    int height = Math.max(0, current + dy / 2);
                    setRefreshHeaderHeight(height);
                    // With a 120 px header, 130 px open means release will refresh, while
                    // shrinking back to 100 px returns to the pull state.
                    mStatus = height >= headerHeight() ? STATUS_RELEASE_TO_REFRESH : STATUS_SWIPING_TO_REFRESH;
                    mRefreshHeaderView.onMove(false, false, height);
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Letting go past full height starts the refresh; letting go earlier closes the
                // header without one.
                if (mStatus == STATUS_RELEASE_TO_REFRESH) {
                    mRefreshHeaderView.onRelease();
                    startRefresh();
                    return true;
                } else if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                    resetRefresh();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * The last row (the load-more footer) is laid out and its bottom is inside the list.
     */
    private boolean isAtEnd() {
        LayoutManager lm = getLayoutManager();
        // The last position is the load-more row; findViewByPosition returns null while that row
        // isn't laid out.
        View last = lm == null ? null : lm.findViewByPosition(lm.getItemCount() - 1);
        return last != null && last.getBottom() <= getHeight() - getPaddingBottom();
    }

    private void onReachEnd() {
        // Loading more is skipped while a pull or refresh is in progress.
        if (!mLoadMoreEnabled || mStatus != STATUS_DEFAULT) {
            return;
        }
        if (mAutoLoadMore) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMore();
            }
        } else if (mShowClickLoadMoreListener != null) {
            mShowClickLoadMoreListener.showLoadMoreListener();
        }
    }

    public interface IShowClickLoadMoreListener {
        void showLoadMoreListener();
    }

    /**
     * Puts the refresh header, the header container, the footer container and the load-more
     * footer around the adapter's rows, and passes the adapter's changes on at their offset.
     */
    private class WrapperAdapter extends Adapter<ViewHolder> {
        /**
         * The refresh header and header container come before the inner rows, hence two.
         */
        private static final int OFFSET = 2;
        private final Adapter mAdapter;
        private AdapterDataObserver mObserver;
        private boolean mObserving;

        WrapperAdapter(Adapter adapter) {
            mAdapter = adapter;
            // Inner changes are passed on at their position plus two, e.g. three rows inserted at
            // inner position 0 become wrapper rows 2 to 4.
            mObserver = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + OFFSET, itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + OFFSET, itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + OFFSET, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + OFFSET, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // A move is passed on as a full change rather than as shifted moves.
                    notifyDataSetChanged();
                }
            };
            observe(true);
        }

        void observe(boolean on) {
            // Registering the same observer twice makes RecyclerView's observable throw, so
            // repeated calls with the same value do nothing.
            if (on == mObserving) {
                return;
            }
            mObserving = on;
            if (on) {
                mAdapter.registerAdapterDataObserver(mObserver);
                notifyDataSetChanged();
            } else {
                mAdapter.unregisterAdapterDataObserver(mObserver);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            observe(false);
        }

        @Override
        public int getItemCount() {
            // Four extra rows: refresh header, header container, footer container and load-more
            // footer, e.g. 10 inner rows give 14.
            return mAdapter.getItemCount() + 4;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return REFRESH_HEADER;
            } else if (position == 1) {
                return HEADER;
            }
            // With 10 inner rows, positions 2 to 11 map to inner 0 to 9, position 12 is the footer
            // and 13 the load-more row.
            int inner = position - OFFSET;
            int count = mAdapter.getItemCount();
            if (inner < count) {
                return mAdapter.getItemViewType(inner);
            }
            return inner == count ? FOOTER : LOAD_MORE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The containers are the same views every time, which is why only one row of each type
            // can exist.
            switch (viewType) {
                case REFRESH_HEADER:
                    return new ContainerHolder(mRefreshHeaderContainer);
                case HEADER:
                    return new ContainerHolder(mHeaderViewContainer);
                case FOOTER:
                    return new ContainerHolder(mFooterViewContainer);
                case LOAD_MORE_FOOTER:
                    return new ContainerHolder(mLoadMoreFooterContainer);
                default:
                    return mAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Container rows have nothing to bind; inner holders get their position minus the
            // offset.
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onBindViewHolder(holder, position - OFFSET);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof ContainerHolder)) {
                mAdapter.onBindViewHolder(holder, position - OFFSET, payloads);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Only a grid layout manager present when the adapter is attached gets this lookup;
            // header, footer and load-more rows then span the full width, inner rows keep their
            // own span sizes.
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager glm = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup inner = glm.getSpanSizeLookup();
                glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int inPos = position - OFFSET;
                        if (inPos < 0 || inPos >= mAdapter.getItemCount()) {
                            return glm.getSpanCount();
                        }
                        return inner.getSpanSize(inPos);
                    }
                });
            }
        }
    }

    private static class ContainerHolder extends ViewHolder {
        ContainerHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The refresh header: a spinner and a line telling the user what the pull will do.
     */
    private static class RefreshHeaderView extends FrameLayout implements RefreshTrigger {
        /**
         * Spinner and text are found in the inflated layout and switched by the refresh steps
         * below.
         */
        private final View mProgress;
        private final TextView mText;
        private int mHeaderHeight;

        RefreshHeaderView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.layout_irecyclerview_refresh_header, this, true);
            mProgress = findViewById(R.id.irv_refresh_progress);
            mText = (TextView) findViewById(R.id.irv_refresh_text);
        }

        @Override
        public void onStart(boolean automatic, int headerHeight, int finalHeight) {
            // The full height is kept so onMove can tell when the pull has gone far enough.
            mHeaderHeight = headerHeight;
            mProgress.setVisibility(GONE);
            mText.setText(R.string.irv_pull_to_refresh);
        }

        @Override
        public void onMove(boolean finished, boolean automatic, int moved) {
            // The text switches to release once the opened height reaches the full header height.
            mText.setText(moved >= mHeaderHeight ? R.string.irv_release_to_refresh : R.string.irv_pull_to_refresh);
        }

        /**
         * Nothing changes at release; onRefresh, called right after, updates the view.
         */
        @Override
        public void onRelease() {
        }

        @Override
        public void onRefresh() {
            mProgress.setVisibility(VISIBLE);
            mText.setText(R.string.irv_refreshing);
        }

        @Override
        public void onComplete() {
            // Only the spinner is hidden here; the text goes back to the pull prompt in onReset.
            mProgress.setVisibility(GONE);
        }

        @Override
        public void onReset() {
            mText.setText(R.string.irv_pull_to_refresh);
        }
    }
}
