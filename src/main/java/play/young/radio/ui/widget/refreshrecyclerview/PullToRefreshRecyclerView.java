/*
 * Adapts IRecyclerView for callers using a single PullToRefreshListener. It also keeps an empty
 * view in the footer container in step with the adapter's row count. Load-more requests are gated
 * by the footer's status. Both the load-more callback and the retry tap set LOADING before calling
 * the listener. The caller must later call setRefreshComplete or setLoadMoreFail, or canLoadMore
 * stays false and no further pages are asked for.
 */
package play.young.radio.ui.widget.refreshrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import play.young.radio.ui.irecyclerview.IRecyclerView;
import play.young.radio.ui.irecyclerview.OnLoadMoreListener;
import play.young.radio.ui.irecyclerview.OnRefreshListener;
import play.young.radio.ui.irecyclerview.footer.LoadMoreFooterView;
import play.young.radio.ui.widget.refreshrecyclerview.callback.PullToRefreshListener;

/**
 * An IRecyclerView that manages its own load-more footer and shows an empty view while the
 * adapter has no rows. The header shows no last refresh time.
 */
public class PullToRefreshRecyclerView extends IRecyclerView {
    private View mEmptyView;
    private Adapter mAdapter;
    private final LoadMoreFooterView mFooter;

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException if the footer view is not a LoadMoreFooterView.
        mFooter = (LoadMoreFooterView) getLoadMoreFooterView();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyView != null) {
            // The old empty view is removed first so two never sit in the container.
            getFooterContainer().removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
        // Only count-changing events are observed; item changes and moves leave the count as it
        // is.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        setIAdapter(adapter);
        // Registering an observer fires nothing for rows already present, so the state is checked
        // once here.
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) {
            return;
        }
        // Example: 0 rows and not shown adds the view; 3 rows and shown removes it; any other case
        // changes nothing.
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        // The parent is checked instead of a flag, so the answer stays correct even if the view
        // was removed elsewhere.
        boolean shown = mEmptyView.getParent() == getFooterContainer();
        if (empty && !shown) {
            getFooterContainer().addView(mEmptyView);
        } else if (!empty && shown) {
            getFooterContainer().removeView(mEmptyView);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void displayLastRefreshTime(boolean display) {
    }

    public void setPullToRefreshListener(final PullToRefreshListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // While the footer is LOADING this is false, so repeated triggers during one fetch
                // call onLoadMore once.
                if (mFooter.canLoadMore()) {
                    mFooter.setStatus(LoadMoreFooterView.Status.LOADING);
                    listener.onLoadMore();
                }
            }
        });
        // After a failure the footer offers a tap, which asks for the page again.
        mFooter.setOnRetryListener(new LoadMoreFooterView.OnRetryListener() {
            @Override
            public void onRetry(LoadMoreFooterView view) {
                // No canLoadMore check is made here: the tap view is only visible in
                // CLICK_LOAD_MORE, which already allows loading.
                view.setStatus(LoadMoreFooterView.Status.LOADING);
                listener.onLoadMore();
            }
        });
    }

    public void setRefreshComplete() {
        setRefreshing(false);
        // Ends a refresh and also resets the footer to GONE, which makes canLoadMore true again.
        mFooter.setStatus(LoadMoreFooterView.Status.GONE);
    }

    public void setLoadMoreFail() {
        // Shows the tap view that leads to onRetry and keeps canLoadMore true.
        mFooter.setStatus(LoadMoreFooterView.Status.CLICK_LOAD_MORE);
    }
}
