/*
 * View for a coins screen: one initDatas call delivers the balance, sign-in days and state, video
 * availability, cooldown and expiry, alongside toasts and a video toggle.
 */
package play.young.radio.mvp.views;

public interface ICoinsFragView extends BaseView{

    void showToast(String message);

    void initDatas(int coins, int signDays, boolean isSigned,
                   boolean canWatchVideo, long coolTime, boolean canSign, long expireTime);

    void setWatchVideoEnable(boolean enable);

}
