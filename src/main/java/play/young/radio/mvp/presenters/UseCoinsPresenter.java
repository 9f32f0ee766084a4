/*
 * Handles coin-based perks and the download button for an activity-bound view, and the class is
 * marked deprecated. initStatus reads the VIP and humor flags from SharedPreferencesUtil and
 * resets the daily coin count when the day changes. It also expires each flag once its hour limit
 * has passed, then reports both flags to the view. The two click setters spend coins through
 * ShareUtils and either confirm with a toast or open NeedCoinsDialog. setDownShowOrNot decides
 * whether the download button is visible from a stored choice, a cached download mode or the
 * server's download config, and it caches a positive server answer.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PlayOrDownBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.mvp.views.IUseCoinsView;
import play.young.radio.ui.dialogs.NeedCoinsDialog;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 钱币购买操作
 * 1.购买去广告
 * 2. 下载按钮是否显示
 * 3. 购买幽默解锁
 * @deprecated
 */
@Deprecated
public class UseCoinsPresenter extends BasePresenter<IUseCoinsView> {
    /**
     * Supplies the preferences and resources for the coin checks and hosts the dialog;
     * setDownShowOrNot returns early when it is null.
     */
    private Activity mActivity;

    public UseCoinsPresenter(Activity context, IUseCoinsView v) {
        super(v);
        mActivity = context;
    }

    public void initStatus() {
        String today = TimeUtils.getNoticeTime2(System.currentTimeMillis());

        int currentCoins = SharedPreferencesUtil.getInt(mActivity, "CURRENT_COINS", 0);
        int tpdayCoins = SharedPreferencesUtil.getInt(mActivity, "TODAY_COINS", 0);
        boolean isRate5Star = SharedPreferencesUtil.getBoolean(mActivity, "RATE_5_STAR", false);
        boolean isVipGetd = SharedPreferencesUtil.getBoolean(mActivity, "VIP_GETED", false);
        boolean isHumorGeted = SharedPreferencesUtil.getBoolean(mActivity, "HUMOR_GETED", false);
        // Defaults to today, so a first run with no stored date is not treated as a day change.
        String time = SharedPreferencesUtil.getString(mActivity, "TODAY_TIME", today);

        long vipHours = SharedPreferencesUtil.getLong(mActivity, "VIP_START_TIME", 0);
        long humorHours = SharedPreferencesUtil.getLong(mActivity, "HUMOR_START_TIME", 0);

        //判断时间是否在变化
        if (!time.equals(today)) {
            // Stores the new date and zeroes the day's coin counter; only the stored value
            // changes, and tpdayCoins read above keeps the old count.
            SharedPreferencesUtil.setString(mActivity, "TODAY_TIME", today);
            SharedPreferencesUtil.setInt(mActivity, "TODAY_COINS", 0);
        }
        //VIP
        if (isVipGetd) {
            // Elapsed time since the VIP start; a missing start time defaults to 0, so the elapsed
            // value becomes the whole epoch time and the flag expires at once.
            long long1 = System.currentTimeMillis() - vipHours;
            long h = TimeUtils.millisToHours(long1);
            // Expires once the hours reach the vip_24_hours resource; for example, if that
            // resource held 24, a start 30 hours ago gives h = 30 and clears VIP_GETED both in
            // storage and in the local copy sent to the view.
            if (h >= UiUtils.getInteger(R.integer.vip_24_hours)) {
                SharedPreferencesUtil.setBoolean(mActivity, "VIP_GETED", false);
                isVipGetd = false;
            }

        }
        //Humor
        if (isHumorGeted) {
            long long1 = System.currentTimeMillis() - humorHours;
            long h = TimeUtils.millisToHours(long1);
            // Same expiry rule, using the humor_hours resource and the HUMOR_GETED flag.
            if (h >= UiUtils.getInteger(R.integer.humor_hours)) {
                SharedPreferencesUtil.setBoolean(mActivity, "HUMOR_GETED", false);
                isHumorGeted = false;
            }
        }

        if (mvpView != null) {
            // Reports the flags after the expiry checks, so the view is not told about a flag
            // whose time has run out.
            mvpView.initDatas(isVipGetd, isHumorGeted);
        }



    }

    /**
     * 设置vip会员
     * @param view
     */
    public void set24VipClick(final View view) {
        // throttleFirst lets only the first click in any 3-second window through, so a rapid
        // double tap does not run the coin check twice.
        addSubscription(RxView.clicks(view).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The cost comes from the expend_vip resource; the boolean result of
                // ShareUtils.caculateCoinsExpend picks the branch, with the flag pair true/false
                // used here and false/true in the humor handler.
                boolean isEnoughCoins = ShareUtils.caculateCoinsExpend(mActivity, UiUtils.getInteger(R.integer.expend_vip), true, false);
                if (isEnoughCoins) {//if 点击成功
                    // Disables the button after a successful spend; the analytics calls use 1 as
                    // the first argument for this purchase, and 1 or 2 as the second argument for
                    // success or failure.
                    view.setEnabled(false);
                    PointEvent.youngtunes_coin_consume_cl(1, 1);
                    PointEvent.youngtunes_coins_consume(1, UiUtils.getInteger(R.integer.expend_vip));
                    mvpView.showToast(UiUtils.getString(R.string.remove_ads_24_hours));
                } else {//if 点击失败
                    // On failure the button is enabled again and the not-enough-coins dialog
                    // opens.
                    view.setEnabled(true);
                    PointEvent.youngtunes_coin_consume_cl(1, 2);
                    PointEvent.youngtunes_coins_noenouth_sh(3);
                    showNotEnoughCoins();
                }
            }
        }));

    }

    /**
     * 硬币不够弹窗
     */
    public void showNotEnoughCoins() {
        // Builds a new dialog on mActivity for every call and shows it when it is not already
        // showing.
        NeedCoinsDialog dialog = new NeedCoinsDialog(
                mActivity);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 设置幽默开启
     * @param view
     */
    public void setHumorVipClick(final View view) {
        addSubscription(RxView.clicks(view).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Disabled before the check, unlike the VIP handler, so the button stays inactive
                // while the spend runs; it is enabled again only on failure.
                view.setEnabled(false);
                // The cost comes from the expand_humor resource; the first analytics argument 2
                // marks this purchase.
                boolean isEnoughCoins = ShareUtils.caculateCoinsExpend(mActivity, UiUtils.getInteger(R.integer.expand_humor), false, true);
                if (isEnoughCoins) {//if 点击成功
                    view.setEnabled(false);
                    PointEvent.youngtunes_coin_consume_cl(2, 1);
                    PointEvent.youngtunes_coins_consume(2, UiUtils.getInteger(R.integer.expand_humor));
                    mvpView.showToast(UiUtils.getString(R.string.humour_unlock_4_hours));
                } else {//if 点击失败
                    view.setEnabled(true);
                    PointEvent.youngtunes_coin_consume_cl(2, 2);
                    PointEvent.youngtunes_coins_noenouth_sh(4);
                    showNotEnoughCoins();
                }
            }
        }));

    }


    /**
     * 设置index是否显示
     */
    public void setDownShowOrNot(View viewDown) {
        // Without an activity there are no preferences to read, so nothing is changed.
        if (mActivity == null) {
            return;
        }
        // PLAY_BACK_CHOOSE defaults to -1 when unset, which goes through the download-mode path
        // below.
        int choose = (int) SPUtil.getData(mActivity, "PLAY_BACK_CHOOSE", -1);
        if (choose != 0) {//非0时按本地或服务端的下载配置决定是否显示
            // A stored DOWNLOAD_MODE of true skips the network and also shows the index download
            // tip.
            boolean isDown = SharedPreferencesUtil.getBoolean(mActivity, "DOWNLOAD_MODE", false);
            if (isDown) {
                if (viewDown != null) {
                    viewDown.setVisibility(View.VISIBLE);
                }
                mvpView.showIndexDownTip(true);
            } else {
                // Otherwise the server is asked. The view is shown only for a download_icon entry
                // whose value is 1, and that answer is saved in DOWNLOAD_MODE so later calls take
                // the cached path. A null body, an empty list, an HTTP error or a failed call
                // hides the view.
                DataSource.getDownConfig(new ICallback<PlayOrDownBean>() {
                    @Override
                    public void onResponse(Call<PlayOrDownBean> call, Response<PlayOrDownBean> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                PlayOrDownBean playOrDownBean = response.body();
                                if (playOrDownBean != null && playOrDownBean.getData() != null && playOrDownBean.getData().size() > 0) {
                                    //HTTP DATA
                                    for (int i = 0; i < playOrDownBean.getData().size(); i++) {
                                        // Each matching entry sets the visibility, so with several
                                        // download_icon entries the last one wins; with none, the
                                        // view keeps its current state.
                                        if (playOrDownBean.getData().get(i).getModule() != null && playOrDownBean.getData().get(i).getModule().equals("download_icon")) {
                                            PlayOrDownBean.DataBean dataBean = playOrDownBean.getData().get(i);
                                            if (dataBean != null) {
                                                if (dataBean.getValue() == 1) {
                                                    SharedPreferencesUtil.setBoolean(mActivity, "DOWNLOAD_MODE", true);
                                                    if (viewDown != null) {
                                                        viewDown.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    if (viewDown != null) {
                                                        viewDown.setVisibility(View.GONE);
                                                    }

                                                }


                                            }
                                        }
                                    }
                                } else {
                                    if (viewDown != null) {
                                        viewDown.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (viewDown != null) {
                                    viewDown.setVisibility(View.GONE);
                                }
                            }


                        } else {
                            if (viewDown != null) {
                                viewDown.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<PlayOrDownBean> call, Throwable t) {
                        super.onFailure(call, t);
                        if (viewDown != null) {
                            viewDown.setVisibility(View.GONE);
                        }
                    }
                }
                );
            }
        } else {
            if (choose == 0) {
                // Choice 0 shows the download button without consulting DOWNLOAD_MODE or the
                // server.
                if (viewDown != null) {
                    viewDown.setVisibility(View.VISIBLE);
                }
            } else if (choose == 1) {
                if (viewDown != null) {
                    viewDown.setVisibility(View.GONE);
                }
            } else {
                if (viewDown != null) {
                    viewDown.setVisibility(View.GONE);
                }
            }

        }
    }


}
