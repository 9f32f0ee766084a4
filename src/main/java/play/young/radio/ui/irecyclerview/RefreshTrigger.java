/*
 * Callbacks a pull-to-refresh header receives, declared in cycle order: start with header and
 * final heights, each move, release, refreshing, completion and reset.
 */
package play.young.radio.ui.irecyclerview;

public interface RefreshTrigger {

    /**
     * 开始下拉
     */
    void onStart(boolean automatic, int headerHeight, int finalHeight);

    /**
     * 下拉过程中移动时间
     */
    void onMove(boolean finished, boolean automatic, int moved);

    /**
     * 下拉到最大距离释放
     */
    void onRelease();

    /**
     * 刷新中
     */
    void onRefresh();

    /**
     * 刷新结束
     */
    void onComplete();

    /**
     * 复位操作
     */
    void onReset();

}
