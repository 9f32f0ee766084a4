package play.young.radio.ui.irecyclerview;

/**
 * 上拉加载监听事件
 */
public interface OnLoadMoreListener {


    /**
     * 加载更多
     */
    void onLoadMore();
}
