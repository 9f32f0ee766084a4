package play.young.radio.ui.widget.refreshrecyclerview.callback;

/**
 * Callbacks of PullToRefreshRecyclerView: a pull from the top and a scroll to the last row.
 */
public interface PullToRefreshListener {

    void onRefresh();

    void onLoadMore();
}
