package play.young.radio.ui.irecyclerview;

/**
 * 下拉刷新监听
 */

public interface OnRefreshListener {

    /**
     * 刷新
     */
    void onRefresh();
}
