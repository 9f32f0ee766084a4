/*
 * Presenter for a coins screen that keeps a coin balance, a per-day earned count, and two timed
 * perks (VIP and humor) in shared preferences, and pushes the values to an ICoinsFragView through
 * loadCoins. Button handlers are RxJava click streams throttled to one click per three seconds,
 * each registered with addSubscription. A rewarded-video ad is loaded, shown and rebuilt through
 * the RewardedVideoAdListener callbacks, and every reward or close triggers a fresh load. The VIP
 * and humor countdowns tick every second, clear their perk when time runs out, and post a
 * REFRES_COINS event on the bus that this presenter also listens to, so loadCoins runs again.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.PlayOrDownBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.mvp.views.ICoinsFragView;
import play.young.radio.ui.activity.InviteActivity;
import play.young.radio.ui.dialogs.RateStarDialog;
import play.young.radio.util.D;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

import rx.functions.Action1;

/**
 * Acts as the ad listener itself, so initRewardVideo registers this instance on each new ad
 * object.
 */
public class CoinsFragPresenter extends BasePresenter<ICoinsFragView> implements RewardedVideoAdListener {

    /**
     * Context used for every preference read and write, for starting activities and for the ad
     * instance; most methods do nothing when it is null.
     */
    private Activity mActivity;

    /**
     * Subscribes to the event bus at construction, so expiry events posted by the countdowns reach
     * this instance for its whole life.
     */
    public CoinsFragPresenter(Activity mActivity, ICoinsFragView view) {
        super(view);
        this.mActivity = mActivity;
        addSubRxBus();
    }

    /**
     * Reads the stored coin state, applies the one-time gift, the daily reset and perk expiry,
     * writes back any changes, and only then hands the final values to the view.
     */
    public void loadCoins() {
        if (mActivity != null) {
            // Today's date string; it is compared with TODAY_TIME to detect a day change.
            String today = TimeUtils.getNoticeTime2(System.currentTimeMillis());

            //首次赠送金币
            boolean firstGive = SharedPreferencesUtil.getBoolean(mActivity, "GIVE_PRESENT", false);
            // GIVE_PRESENT is set right after the gift is added, so the first-gift coins are
            // credited once per installation, even if loadCoins runs many times.
            if (!firstGive) {
                ShareUtils.caculateCoinsAdd(mActivity, UiUtils.getInteger(R.integer.first_give_coins));
                SharedPreferencesUtil.setBoolean(mActivity, "GIVE_PRESENT", true);
            }

            // CURRENT_COINS is read after the gift step, so a first launch already shows the
            // gifted coins.
            int currentCoins = SharedPreferencesUtil.getInt(mActivity, "CURRENT_COINS", 0);
            int todayCoins = SharedPreferencesUtil.getInt(mActivity, "TODAY_COINS", 0);
            boolean hasRated = SharedPreferencesUtil.getBoolean(mActivity, "RATE_5_STAR", false);
            boolean getVip = SharedPreferencesUtil.getBoolean(mActivity, "VIP_GETED", false);
            boolean getHumor = SharedPreferencesUtil.getBoolean(mActivity, "HUMOR_GETED", false);
            // Defaulting to today means a missing TODAY_TIME does not count as a new day, and the
            // daily count is not reset on the very first read.
            String todayTime = SharedPreferencesUtil.getString(mActivity, "TODAY_TIME", today);
            long vipStartTime = SharedPreferencesUtil.getLong(mActivity, "VIP_START_TIME", 0L);
            long humorStartTime = SharedPreferencesUtil.getLong(mActivity, "HUMOR_START_TIME", 0L);
            // When the stored day differs from today, TODAY_COINS is reset to zero in both storage
            // and the local value, so the view never shows yesterday's earnings.
            if (!todayTime.equals(today)) {
                SharedPreferencesUtil.setString(mActivity, "TODAY_TIME", today);
                SharedPreferencesUtil.setInt(mActivity, "TODAY_COINS", 0);
                todayCoins = 0;
            }

            //是否已过期
            if (getVip) {
                // Elapsed time since the VIP started is turned into hours; for example, with a
                // limit of 24 and a start 25 hours ago, the hour value is at or above 24, so the
                // flag is cleared and getVip becomes false.
                long deltaTime = System.currentTimeMillis() - vipStartTime;
                long hour = TimeUtils.millisToHours(deltaTime);
                if (hour >= UiUtils.getInteger(R.integer.vip_24_hours)) {
                    SharedPreferencesUtil.setBoolean(mActivity, "VIP_GETED", false);
                    getVip = false;
                }
            }
            // Same expiry rule as VIP, using HUMOR_START_TIME and the humor_hours limit.
            if (getHumor) {
                long deltaTime = System.currentTimeMillis() - humorStartTime;
                long hour = TimeUtils.millisToHours(deltaTime);
                if (hour >= UiUtils.getInteger(R.integer.humor_hours)) {
                    SharedPreferencesUtil.setBoolean(mActivity, "HUMOR_GETED", false);
                    getHumor = false;
                }
            }

            // The start times are passed through even for expired perks, and the view decides what
            // to show from the booleans.
            if (mvpView != null) {
                mvpView.initDatas(currentCoins, todayCoins, hasRated, getVip, vipStartTime,
                        getHumor, humorStartTime);
            }
        }
    }

    /**
     * Each accepted click only makes the view unclickable.
     */
    public void setDayCheckClick(final View view) {
        if (mActivity != null) {
            // throttleFirst lets the first click through and drops any click in the next three
            // seconds.
            addSubscription(RxView.clicks(view)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            view.setClickable(false);
                        }
                    }));
        }
    }

    public void setHowToUseClick(final View view) {
        if (mActivity != null) {
            addSubscription(RxView.clicks(view)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            PointEvent.youngtunes_coins_cl(1, 0);
                            if (mActivity != null) {
                                UIHelper.gotoHowToUseActivity(mActivity);
                            }
                        }
                    }));
        }
    }

    /**
     * Turns the text view into an endlessly scrolling marquee.
     */
    public void setMarqueeInvite(final TextView textView) {
        if (textView != null) {
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 makes the marquee scroll forever.
            textView.setMarqueeRepeatLimit(-1);
            textView.setFocusable(true);
            textView.setFocusableInTouchMode(true);
            // A marquee only animates while the view is selected or focused, which is why the
            // focus flags and setSelected are all set here.
            textView.setSelected(true);
        }
    }

    public void setInviteClick(final Button btn_invite) {
        if (mActivity != null) {
            addSubscription(RxView.clicks(btn_invite)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            PointEvent.youngtunes_coins_cl(3, 0);
                            mActivity.startActivity(new Intent(mActivity, InviteActivity.class));
                        }
                    }));
        }
    }

    /**
     * Gives tap_to_get coins once per click, then disables the button and counts down
     * MAX_COUNT_TIME seconds on its label before enabling it again.
     */
    public void setTapGetClick(final Button btn_tapGet, final int MAX_COUNT_TIME) {
        if (mActivity != null) {
            addSubscription(RxView.clicks(btn_tapGet)
                    .throttleFirst(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new Function<Object, ObservableSource<Long>>() {
                        @Override
                        public ObservableSource<Long> apply(Object o) throws Exception {
                            // Disabling the button at once blocks new clicks for the whole
                            // countdown, not just for the three-second throttle window.
                            RxView.enabled(btn_tapGet).accept(false);
                            RxTextView.text(btn_tapGet).accept(UiUtils.getString(R.string
                                    .tap_prepare_seconds, MAX_COUNT_TIME));
                            ShareUtils.caculateCoinsAdd(mActivity, UiUtils.getInteger(R.integer.tap_to_get));
                            // Reloading after the add updates the displayed balance and today's
                            // count.
                            loadCoins();
                            mvpView.showToast(UiUtils.getString(R.string.get_coins_toast, UiUtils.getInteger(R.integer.tap_to_get)));

                            PointEvent.youngtunes_coins_cl(4, UiUtils.getInteger(R.integer.tap_to_get));

                            // The interval emits 0, 1, 2, … one second apart, and take keeps
                            // exactly MAX_COUNT_TIME of those ticks.
                            return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                    .take(MAX_COUNT_TIME)
                                    .map(new Function<Long, Long>() {
                                        @Override
                                        public Long apply(Long aLong) throws Exception {
                                            // Turns tick numbers into seconds left; with
                                            // MAX_COUNT_TIME 30, tick 0 gives 29 and tick 29 gives
                                            // 0, so the last value arrives after 30 seconds.
                                            long t = MAX_COUNT_TIME - (aLong + 1);
                                            return t;
                                        }
                                    });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            D.log("====setTapGetClick===================" + aLong);
                            // Zero is the final tick, so it restores the normal label and enables
                            // the button again; every other value shows the seconds left.
                            if (aLong == 0) {
                                RxView.enabled(btn_tapGet).accept(true);
                                RxTextView.text(btn_tapGet).accept(UiUtils.getString(R.string.tap_coins));
                            } else {
                                RxTextView.text(btn_tapGet).accept(UiUtils.getString(R.string.tap_prepare_seconds, aLong));
                            }
                        }
                    }));
        }
    }

    /**
     * Current ad instance; it is null between a destroy and the next initRewardVideo, and the
     * click handler shows it only once it has loaded.
     */
    private RewardedVideoAd mRewardedVideoAd;

    public void setWatchVideoClick(final View view) {
        addSubscription(RxView.clicks(view)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The view is disabled on every accepted click, and it is enabled again
                        // only by onRewardedVideoAdLoaded after a new load.
                        view.setEnabled(false);
                        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
                            mRewardedVideoAd.show();
                        }
                    }
                }));
    }

    /**
     * Opens a fresh RateStarDialog on each accepted click.
     */
    public void setRateStarClick(final View view) {
        addSubscription(RxView.clicks(view)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (mActivity != null) {
                            RateStarDialog dialog = new RateStarDialog(mActivity);
                            // The dialog calls back into loadCoins, so coins it grants appear
                            // right away.
                            dialog.setCoinsListener(new RateStarDialog.IRefreshCoinsListener() {
                                @Override
                                public void refreshCoins() {
                                    loadCoins();
                                }
                            });
                            if (dialog != null && !dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }
                }));
    }

    /**
     * Disables the watch button and starts loading a new ad; nothing happens while the view is
     * null.
     */
    public void setWatchVideoPreparing() {
        if (mvpView != null) {
            mvpView.setWatchVideoEnable(false);
            initRewardVideo();
        }
    }

    //加载激励视频广告
    private void initRewardVideo() {
        // A new instance is fetched on every call, and this presenter is set as its listener
        // before loadAd, so no load callback is missed.
        if (mActivity != null) {
            mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mActivity);
            mRewardedVideoAd.setRewardedVideoAdListener(this);
            mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        D.log("onRewarded! currency: " + reward.getType() + "  amount: " + reward.getAmount());
        if (mActivity != null && mvpView != null) {
            // The maximum bound is passed first and the minimum second.
            int coins = ShareUtils.getRandomInt(UiUtils.getInteger(R.integer.reward_coins_max),
                    UiUtils.getInteger(R.integer.reward_coins_min));

            PointEvent.youngtunes_coins_cl(5, coins);

            ShareUtils.caculateCoinsAdd(mActivity, coins);
            loadCoins();
            mvpView.showToast(UiUtils.getString(R.string.get_coins_toast, coins));
            // toPreparing destroys the ad that just rewarded and starts a new load; if a close
            // callback follows, it acts on that new instance.
            toPreparing();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        D.log("onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        D.log("onRewardedVideoAdClosed");
        // Closing without a reward also rebuilds the ad, so the button is ready for the next
        // video.
        toPreparing();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        D.log("onRewardedVideoAdFailedToLoad" + errorCode);
        // Each failed load destroys the instance and starts another load at once.
        toPreparing();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The watch button is enabled only here, so it stays disabled until an ad is ready to
        // show.
        D.log("onRewardedVideoAdLoaded");
        if (mvpView != null) {
            mvpView.setWatchVideoEnable(true);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        D.log("onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        D.log("onRewardedVideoStarted");
    }

    /**
     * Runs only while an ad instance exists; it destroys and drops that instance before
     * setWatchVideoPreparing creates the next one.
     */
    private void toPreparing() {
        if (mRewardedVideoAd != null) {
            if (mActivity != null) {
                mRewardedVideoAd.destroy(mActivity);
            }
            mRewardedVideoAd = null;
            // Through setWatchVideoPreparing, the reload happens only if the view is still
            // attached.
            setWatchVideoPreparing();
        }
    }

    /**
     * Besides the base cleanup, it releases the ad and stops both countdowns, because their
     * disposables are kept in fields and not passed to addSubscription.
     */
    @Override
    public void onUnsubscribe() {
        super.onUnsubscribe();
        if (mRewardedVideoAd != null) {
            if (mActivity != null) {
                mRewardedVideoAd.destroy(mActivity);
            }
            mRewardedVideoAd = null;
        }
        // The countdowns run on the io scheduler without end, so skipping this dispose would keep
        // them updating the text views after teardown.
        if (vipDisposable != null && !vipDisposable.isDisposed()) {
            vipDisposable.dispose();
        }
        if (humorDisposable != null && !humorDisposable.isDisposed()) {
            humorDisposable.dispose();
        }
    }

    /**
     * Handle to the running VIP countdown; it is set in onSubscribe and replaced on each
     * setVipCountDown call.
     */
    Disposable vipDisposable;

    /**
     * Shows the VIP time left on the text view every second, measured from start, until it reaches
     * zero.
     */
    public void setVipCountDown(final TextView tv_vip_time, final long start) {
        if (vipDisposable != null && !vipDisposable.isDisposed()) {
            vipDisposable.dispose();
        }
        // Any earlier countdown is disposed first, so only one VIP ticker updates the text view.
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Remaining milliseconds are the full VIP span minus the time elapsed
                        // since start; with 90,000 ms left, time/1000 passes 90 seconds to
                        // secToTime.
                        long time = TimeUtils.hourToMillis(UiUtils.getInteger(R.integer.vip_24_hours))
                                - (System.currentTimeMillis() - start);
                        return time;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is captured here because this subscribe call returns
                        // nothing.
                        vipDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        // When time runs out, it clears the VIP flag and start time, hides the
                        // label, asks listeners to reload coins, and stops the ticker.
                        if (time <= 0) {
                            SharedPreferencesUtil.setBoolean(mActivity, "VIP_GETED", false);
                            SharedPreferencesUtil.setLong(mActivity, "VIP_START_TIME", 0);
                            tv_vip_time.setText("");
                            tv_vip_time.setVisibility(View.GONE);
                            // This presenter receives the event too, and loadCoins then shows VIP
                            // as off.
                            RxBus.getInstance().post("REFRES_COINS");

                            if (vipDisposable != null && !vipDisposable.isDisposed()) {
                                vipDisposable.dispose();
                            }
                        } else {
                            String vipTime = UiUtils.getString(R.string.vip_count_down, TimeUtils.secToTime(time / 1000));
                            tv_vip_time.setText("" + vipTime);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Handle to the running humor countdown, managed the same way as vipDisposable.
     */
    Disposable humorDisposable;

    /**
     * Same countdown as setVipCountDown, driven by the humor_hours limit and the HUMOR_ preference
     * keys.
     */
    public void setHumorCountDown(final TextView tv_humor_time, final long start) {
        if (humorDisposable != null && !humorDisposable.isDisposed()) {
            humorDisposable.dispose();
        }
        Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Remaining milliseconds are the humor span minus the time elapsed since
                        // start; a value of zero or below ends the countdown below.
                        long time = TimeUtils.hourToMillis(UiUtils.getInteger(R.integer.humor_hours))
                                - (System.currentTimeMillis() - start);
                        return time;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        humorDisposable = d;
                    }

                    @Override
                    public void onNext(Long time) {
                        if (time <= 0) {
                            SharedPreferencesUtil.setBoolean(mActivity, "HUMOR_GETED", false);
                            SharedPreferencesUtil.setLong(mActivity, "HUMOR_START_TIME", 0);
                            tv_humor_time.setText("");
                            tv_humor_time.setVisibility(View.GONE);
                            RxBus.getInstance().post("REFRES_COINS");

                            if (humorDisposable != null && !humorDisposable.isDisposed()) {
                                humorDisposable.dispose();
                            }
                        } else {
                            String humorTime = UiUtils.getString(R.string.humor_count_down, TimeUtils.secToTime(time / 1000));
                            tv_humor_time.setText("" + humorTime);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Listens on the shared bus on the main thread and reloads coins when the REFRES_COINS string
     * arrives; all other events are ignored.
     */
    private void addSubRxBus() {
        addSubscription(RxBus.getInstance().toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object obj) {
                        // The equals check is called on the event, so it compares against whatever
                        // object was posted.
                        if (obj.equals("REFRES_COINS")) {
                            loadCoins();
                        }
                    }
                }), RxBus.defaultSubscriber());
    }

    /**
     * Decides whether the invite text is shown, from a stored playback choice, a cached download
     * flag, or a remote config lookup.
     */
    public void showInviteViewOrNot(final TextView tvInvite) {
        if (mActivity != null) {
            // The stored choice defaults to -1 when it has never been saved.
            int choose = (int) SPUtil.getData(mActivity, "PLAY_BACK_CHOOSE", -1);
            if (choose != 0) {
                // Once DOWNLOAD_MODE has been cached as true, the invite shows with no network
                // call.
                boolean isOpenDown = SharedPreferencesUtil.getBoolean(mActivity, "DOWNLOAD_MODE", false);
                if (isOpenDown) {
                    if (tvInvite != null) {
                        tvInvite.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Asks the server for the download config; any unsuccessful response, empty
                    // body, empty list or failure hides the invite.
                    DataSource.getDownConfig(new ICallback<PlayOrDownBean>() {
                        @Override
                        public void onResponse(Call<PlayOrDownBean> call, Response<PlayOrDownBean> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    PlayOrDownBean playOrDownBean = response.body();
                                    if (playOrDownBean != null && playOrDownBean.getData() != null && playOrDownBean.getData().size() > 0) {
                                        for (int i = 0; i < playOrDownBean.getData().size(); i++) {
                                            // Only entries whose module is download_icon are used;
                                            // if none match, the visibility is left as it was.
                                            if (playOrDownBean.getData().get(i).getModule() != null
                                                    && playOrDownBean.getData().get(i).getModule().equals("download_icon")) {
                                                PlayOrDownBean.DataBean dataBean = playOrDownBean.getData().get(i);
                                                // A value of 1 shows the invite; any other value
                                                // hides it.
                                                if (dataBean != null && dataBean.getValue() == 1) {
                                                    if (tvInvite != null) {
                                                        tvInvite.setVisibility(View.VISIBLE);
                                                    }
                                                    // Caching true here lets later calls take the short
                                                    // path without a request.
                                                    SharedPreferencesUtil.setBoolean(mActivity, "DOWNLOAD_MODE", true);
                                                } else {
                                                    if (tvInvite != null) {
                                                        tvInvite.setVisibility(View.GONE);
                                                    }
                                                }
                                            }

                                        }
                                    } else {
                                        if (tvInvite != null) {
                                            tvInvite.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (tvInvite != null) {
                                        tvInvite.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                if (tvInvite != null) {
                                    tvInvite.setVisibility(View.GONE);
                                }
                            }
                        }

                        // A failed request hides the invite and does not change the cached flag.
                        @Override
                        public void onFailure(Call<PlayOrDownBean> call, Throwable t) {
                            super.onFailure(call, t);
                            if (tvInvite != null) {
                                tvInvite.setVisibility(View.GONE);
                            }
                        }
                    });
                }

            } else if (choose == 0) {
                // A stored choice of 0 always shows the invite.
                if (tvInvite != null) {
                    tvInvite.setVisibility(View.VISIBLE);
                }
            } else if (choose == 1) {
                if (tvInvite != null) {
                    tvInvite.setVisibility(View.GONE);
                }
            } else {
                if (tvInvite != null) {
                    tvInvite.setVisibility(View.GONE);
                }
            }
        }
    }
}
