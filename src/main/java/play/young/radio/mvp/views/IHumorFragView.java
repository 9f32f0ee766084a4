/*
 * View given the lock state of three items in one initHumLockViews call, plus loading callbacks.
 */
package play.young.radio.mvp.views;

public interface IHumorFragView extends BaseView{
    void initHumLockViews(boolean isLock1, boolean isLock2, boolean isLock3);
}
