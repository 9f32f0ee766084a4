/*
 * Decides how the humor section's lock is shown, using the coin balance, two VIP checks and a
 * remembered "always spend" choice, and grants a one-time coin gift on the first load. A bus
 * subscription made in the constructor re-runs loadStatus whenever "REFRES_COINS" is posted, so
 * the lock follows balance changes. Click handlers, each throttled to one click per three seconds,
 * spend coins to unlock or navigate to the main screen.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.jakewharton.rxbinding2.view.RxView;
import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.mvp.views.IHumorFragView;
import play.young.radio.ui.dialogs.NeedCoinsDialog;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HumorPresenter extends BasePresenter<IHumorFragView> {
    private Activity mActivity;

    public HumorPresenter(Activity activity, IHumorFragView mvpView) {
        super(mvpView);
        mActivity = activity;
        // Subscribing at construction means coin refresh events are handled for as long as the
        // subscription lives, even before the first loadStatus call.
        addSubRxBus();
    }

    public void loadStatus() {
        if (mActivity != null) {
            long currentTime = System.currentTimeMillis();
            TimeUtils.getNoticeTime2(currentTime);
            //是否已经赠送
            boolean blPresent = SharedPreferencesUtil.getBoolean(mActivity, "GIVE_PRESENT", false);
            // The "GIVE_PRESENT" flag is set right after the grant, so first_give_coins is added
            // only once per stored preferences.
            if (!blPresent) {
                ShareUtils.caculateCoinsAdd(mActivity, UiUtils.getInteger(R.integer.first_give_coins));
                SharedPreferencesUtil.setBoolean(mActivity, "GIVE_PRESENT", true);
            }

            //当前Coins够不够解锁Humor
            int currentCoins = SharedPreferencesUtil.getInt(mActivity, "CURRENT_COINS", 0);
            boolean blVip = ShareUtils.isVipUser(mActivity);
            boolean blVipHumor = ShareUtils.isVipHumorUser(mActivity);
            // Uses >=, so a balance exactly equal to the expand_humor cost counts as enough; for
            // example, 50 coins against a cost of 50 passes.
            boolean blCoinsHumor = currentCoins >= UiUtils.getInteger(R.integer.expand_humor);
            boolean blHumorExpend = SharedPreferencesUtil.getBoolean(mActivity, "REMBER_HUMOR_EXPEND", false);
            // Either VIP check alone is enough to pass true as the first argument.
            mvpView.initHumLockViews((blVipHumor || blVip), blCoinsHumor, blHumorExpend);
        }
    }

    private void addSubRxBus() {
        addSubscription(RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // Only the exact string event triggers a reload; any other bus object is ignored.
                if (o.equals("REFRES_COINS")) {
                    loadStatus();
                }
            }
        }), RxBus.defaultSubscriber());
    }

    public void initLockClick(View lockView) {
        addSubscription(RxView.clicks(lockView).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }));
    }

    /**
     * The checkbox choice is saved before coins are spent, so it is stored even when the spend
     * fails. caculateCoinsExpend returning false leads to the need-coins dialog.
     */
    public void setConsumeListener(Button consume, CheckBox ckb) {
        addSubscription(RxView.clicks(consume).throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PointEvent.youngtunes_humor_pop_cl(1);
                        // ckb is read when the click arrives, not when the listener is set.
                        if (ckb.isChecked()) {
                            SharedPreferencesUtil.setBoolean(mActivity, "REMBER_HUMOR_EXPEND", true);
                        }
                        boolean blConsumed = ShareUtils.caculateCoinsExpend(mActivity, UiUtils.getInteger(R.integer.expand_humor), false, true);
                        if(!blConsumed){
                            showNeedCoins();
                        }
                    }
                }));
    }

    private void showNeedCoins() {
        if (mActivity != null) {
            NeedCoinsDialog dialog = new NeedCoinsDialog(mActivity);
            if (dialog != null && !dialog.isShowing()) dialog.show();
        }
    }

    /**
     * Only the first click in each three-second window passes, which prevents stacking several
     * main-screen launches.
     */
    public void setGetFreeClick(Button getFree) {
        addSubscription(RxView.clicks(getFree).throttleFirst(3L,TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(mActivity != null){
                            UIHelper.goMainActivity(mActivity,3);
                        }
                    }
                }));
    }
}
