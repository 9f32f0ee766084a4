/*
 * Drives the VIP screen: decides whether the download tip and the rate view are shown, reads owned
 * subscriptions from the in-app billing service, enables only the plans the user can still buy,
 * and counts down time-limited VIP hours. The download and rate decisions combine stored
 * preferences ("PLAY_BACK_CHOOSE", "DOWNLOAD_MODE", "PRIORITY_SWITCH_STATUS", "BUSINESS_MODE")
 * with one remote switch request. The request results are written back to those preferences, so
 * later calls can skip the request. initVipStatus must run before searchGPCanBuy, because it
 * supplies the owned SKU list that filters which plans get enabled. RxBus events, subscribed in
 * the constructor, let other screens disable plans or refresh the countdown.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;
import com.dalrorio.mintubeapp.utils.RxBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.bean.SwitchBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.mvp.views.IVipView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.TimeUtils;
import play.young.radio.util.UiUtils;

import rx.functions.Action1;

/**
 * VIP的Presenter
 */
public class VipPresenter extends BasePresenter<IVipView> {

    public static final String TAG = "VipPresenter";
    /**
     * Used for preference reads and writes and for the package name passed to every billing call.
     */
    Activity context;

    /**
     * Handle to the running countdown; setVipCountDown disposes the old one before starting a new
     * interval, so repeated calls don't stack timers.
     */
    Disposable vipDisposable;

    public VipPresenter(Activity context, IVipView view) {
        super(view);
        this.context = context;

        // Subscribed at construction, so bus events reach the view for the whole life of the
        // presenter.
        addSubRxBus();

    }

    /**
     * Shows the tip at once unless "PLAY_BACK_CHOOSE" is -1 (never saved) or 1. In those two cases
     * a true "DOWNLOAD_MODE" or "PRIORITY_SWITCH_STATUS" shows it, and otherwise loadDownConfig
     * asks the remote switch. Example: a stored 0 goes straight to showDownOrNot(true).
     */
    public void initShowDownTip(){
        if(mvpView!=null){
            // The default -1 tells "never saved" apart from the 0 or 1 that loadDownConfig writes.
            int download = (int) SPUtil.getData(App.getInstance().getApplicationContext(), "PLAY_BACK_CHOOSE", -1);
            if(download==-1||download==1){
                boolean mode = SharedPreferencesUtil.getBoolean(App.getInstance().getApplicationContext(),
                        "DOWNLOAD_MODE", false);
                boolean priority = (boolean) SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
                // The priority switch overrides a false download mode.
                if(priority){
                    mode = true;
                }
                if (mode) {
                    mvpView.showDownOrNot(true);
                } else {
                    loadDownConfig();
                }
            }else{
                mvpView.showDownOrNot(true);
            }


        }
    }

    /**
     * On status 200 with data, stores "PLAY_BACK_CHOOSE" from the first tab2 item's play count.
     * When the first tab1 item's resolution equals the fixed string, it persists "DOWNLOAD_MODE"
     * and shows the tip. In every other outcome (null data, non-200 status, a mismatch or a
     * request failure), the tip is shown only when "PRIORITY_SWITCH_STATUS" is true.
     */
    private void loadDownConfig() {
        if(mvpView!=null){
            addSubscription(RequestSources.getBussinessDownLoad(), new ApiCallback2<SwitchBean>() {
                @Override
                public void onSuccess(SwitchBean model) {
                    if(model!=null&&model.getStatus()==200){
                        if(model.getData()==null){
                            if (mvpView != null) {
                                boolean priority = (boolean) SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
                                if(priority){
                                    mvpView.showDownOrNot(true);
                                }else{
                                    mvpView.showDownOrNot(false);
                                }
                            }
                        }else {
                            if(model!=null&&model.getData()!=null){
                                // Saving 0 makes later initShowDownTip calls show the tip without
                                // any request; saving 1 keeps the remote check.
                                SPUtil.saveData(context,"PLAY_BACK_CHOOSE",model.getData().getTab2().getData().get(0).getPlay_cnt()==6181201?0:1);
                                boolean version = model.getData().getTab1().getData().get(0).getResolution().equals("15712*174");

                                if(version){
                                    // Persisted so the next initShowDownTip call short-circuits to
                                    // showing the tip.
                                    SharedPreferencesUtil.setBoolean(context,"DOWNLOAD_MODE",true);
                                    if(mvpView!=null){
                                        mvpView.showDownOrNot(true);
                                    }
                                }else {
                                    if(mvpView!=null){
                                        boolean priority = (boolean) SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
                                        if(priority){
                                            mvpView.showDownOrNot(true);
                                        }else{
                                            mvpView.showDownOrNot(false);
                                        }
                                    }
                                }
                            }else{
                                if (mvpView != null) {
                                    boolean priority = (boolean) SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
                                    if(priority){
                                        mvpView.showDownOrNot(true);
                                    }else{
                                        mvpView.showDownOrNot(false);
                                    }
                                }
                            }
                        }
                    }else {
                        if (mvpView != null) {
                            boolean priority = (boolean) SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
                            if(priority){
                                mvpView.showDownOrNot(true);
                            }else{
                                mvpView.showDownOrNot(false);
                            }
                        }
                    }

                }

                // Same fallback as an unusable response: the priority switch alone decides.
                @Override
                public void onFailure(String msg) {
                    if (mvpView != null) {
                        boolean priority = (boolean) SPUtil.getData(context,"PRIORITY_SWITCH_STATUS",false);
                        if(priority){
                            mvpView.showDownOrNot(true);
                        }else{
                            mvpView.showDownOrNot(false);
                        }

                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    /**
     * 初始化内购的VIP状态
     *
     * @param isSub    true:包月商品 false：内购商品
     */
    public void initVipStatus(IInAppBillingService mService, boolean isSub) {
        // Returns without any view callback when the service, context or view is missing.
        if (mService == null || context == null || mvpView == null) return;
        try {
            // Uses billing API version 3 with a null continuation token, so only the first page of
            // purchases is read; the token is logged but not used for further calls.
            Bundle ownedItems = mService.getPurchases(3, context.getPackageName(), isSub ? "subs" : "inapp", null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            // 0 is the billing success code; any other code leaves the flags untouched and skips
            // searchGPCanBuy.
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                LogUtil.d(TAG, "continuationToken:" + continuationToken);
                // The three lists run in parallel, so index i of each refers to the same purchase.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    String sku = ownedSkus.get(i);
                    LogUtil.d(TAG, "purchaseData:" + purchaseData + "; signature:" + signature + "; sku:" + sku);
                    // A monthly plan disables only the month button; a yearly plan disables both,
                    // since the year covers the month.
                    if (sku.equals("youngtunes_pro_month")) {
                        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                        mvpView.onSubOneMonthEnable(false);
                    } else if (sku.equals("youngtunes_pro_year")) {
                        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                        mvpView.onSusOnYearEnable(false);
                        mvpView.onSubOneMonthEnable(false);
                    }
                }
                // The VIP flag is cleared only when neither plan is owned or no SKU list came
                // back.
                if (ownedSkus == null || (!ownedSkus.contains("youngtunes_pro_month") &&
                        !ownedSkus.contains("youngtunes_pro_year"))) {
                    SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", false);
                }
                // Always queries subscription SKUs, even when isSub is false, and passes the owned
                // list so already-owned plans stay disabled.
                searchGPCanBuy(mService, true, ownedSkus); // 初始化VIP的可购买状态
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取可购买状态
     */
    public void searchGPCanBuy(IInAppBillingService mService, boolean isSubs, ArrayList<String> ownSkus) {
        // Fetches SKU details for the plans and enables the buttons of those not yet owned;
        // without a service nothing runs.
        if (mService == null) return;
        // getSkuDetails blocks, so it runs on the io scheduler and the result is handled on the
        // main thread; addDisposable tracks the stream.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> observableEmitter) throws Exception {
                ArrayList<String> skuList = new ArrayList<>();
                // true asks for the month and year subscriptions, false for the single one-time
                // product "youngtunes_pro".
                if (isSubs) {
                    skuList.add("youngtunes_pro_month");
                    skuList.add("youngtunes_pro_year");
                } else {
                    skuList.add("youngtunes_pro");
                }

                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Bundle skuDetails = mService.getSkuDetails(3, context.getPackageName(), isSubs ? "subs" : "inapp", querySkus);
                // A null result emits nothing, so the stream only completes and no button changes.
                if (skuDetails != null) {
                    observableEmitter.onNext(skuDetails);
                }
                observableEmitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle skuDetails) throws Exception {
                        int response = skuDetails.getInt("RESPONSE_CODE");
                        if (response == 0) {
                            ArrayList<String> responseList
                                    = skuDetails.getStringArrayList("DETAILS_LIST");
                            for (String thisResponse : responseList) {
                                JSONObject object = new JSONObject(thisResponse);
                                String sku = object.getString("productId");
                                String price = object.getString("price");
                                if (sku.equals("youngtunes_pro_month")) {
                                    // Month is enabled only when neither month nor year is owned,
                                    // while year is enabled whenever year isn't owned. Example:
                                    // owning only the month plan leaves month disabled and enables
                                    // year.
                                    if (ownSkus == null || (!ownSkus.contains(sku) &&
                                            !ownSkus.contains("youngtunes_pro_year"))) {
                                        mvpView.onSubOneMonthEnable(true);
                                    }
                                } else if (sku.equals("youngtunes_pro_year")) {
                                    if (ownSkus == null || !ownSkus.contains(sku)) {
                                        mvpView.onSusOnYearEnable(true);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors, including JSON parse failures, are only logged, so the buttons keep
                    // the state initVipStatus left.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d(TAG, "error=" + throwable.getMessage());
                    }
                }));
    }



    /**
     * Each second, the time left is the granted hours in milliseconds minus the time since the
     * stored start. Example: 2 hours granted, started 30 minutes ago, gives 7,200,000 − 1,800,000
     * = 5,400,000 ms, shown via secToTime(5400). At zero or below, VIP expires and the label is
     * hidden.
     */
    public void setVipCountDown(final TextView tvVipTime) {

        if (vipDisposable != null && !vipDisposable.isDisposed()) {
            vipDisposable.dispose();

        }
        // The first tick arrives after one second, so the label isn't updated before then.
        Observable.interval(1, TimeUnit.SECONDS, io.reactivex.schedulers.Schedulers.io())
                // The time left is read on the main thread, where VIP hours are granted, so a tick read
                // before a grant can't time the new hours out.
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Missing keys default to 0, which gives −now and makes the first tick
                        // time the VIP out.
                        long startTime = SharedPreferencesUtil.getLong(App.getInstance().getApplicationContext(),
                                "GP_TIME_VIP_START_TIME", 0);
                        int vipHours = SharedPreferencesUtil.getInt(App.getInstance().getApplicationContext(),
                                "GP_TIME_VIP_HOURS", 0);
                        return TimeUtils.hourToMillis(vipHours) - (System.currentTimeMillis() - startTime);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onNext can stop the timer on timeout and the next call can
                        // replace it.
                        vipDisposable=d;
                    }

                    @Override
                    public void onNext(Long value) {


                        if (value <= 0) {
                            // On expiry it clears VIP through ShareUtils, hides the label, posts
                            // "REFRES_COINS" so coin displays refresh, then stops further ticks.
                            ShareUtils.vipTimeOut();
                            tvVipTime.setText("");
                            tvVipTime.setVisibility(View.GONE);
                            RxBus.getInstance().post("REFRES_COINS");

                            if (vipDisposable != null && !vipDisposable.isDisposed()) {
                                vipDisposable.dispose();

                            }
                            if (mvpView != null) {
                                mvpView.refreshCountDown();
                            }
                        } else {
                            String remainTime = UiUtils.getString(R.string.vip_count_down,
                                    TimeUtils.secToTime(value / 1000));
                            // The countdown shows only for time-limited VIP; users who bought VIP
                            // see the label hidden.
                            if (!ShareUtils.isBuyVip()) {
                                tvVipTime.setText("" + remainTime);
                                tvVipTime.setVisibility(View.VISIBLE);
                            } else {
                                tvVipTime.setVisibility(View.GONE);
                            }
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
     * Listens on the RxJava 1 bus on the main thread for string events: "GP_TIME_VIP_REFRESH"
     * refreshes the countdown, and the two buy events disable the month or year button. The work
     * runs in doOnNext, with RxBus.defaultSubscriber as the subscriber.
     */
    private void addSubRxBus() {
        addSubscription(RxBus.getInstance().toObservable()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("GP_TIME_VIP_REFRESH")) {
                            if (mvpView != null) {
                                mvpView.refreshCountDown();
                            }
                        } else if (o.equals("GP_BUY_VIP_REFRESH")) {
                            if (mvpView != null) {
                                mvpView.onSubOneMonthEnable(false);
                            }

                        } else if (o.equals("GP_BUY_VIP_YEAR_REFRESH")) {
                            if (mvpView != null) {
                                mvpView.onSusOnYearEnable(false);
                            }

                        }

                    }
                }), RxBus.defaultSubscriber());
    }


    /**
     * A stored "PLAY_BACK_CHOOSE" of 0 (default 1 here, unlike initShowDownTip) or a true
     * "BUSINESS_MODE" switches at once. Otherwise it asks the remote switch. A matching resolution
     * stores BUSINESS_MODE true and STOP_OFF_SCREEN 1, and a mismatch stores STOP_OFF_SCREEN 0;
     * both then switch the view. A non-200 status, null data or a failure leaves the view
     * unswitched.
     */
    public void showRateOrNot(){
        if(mvpView!=null){
            int mode = (int) SPUtil.getData(App.getInstance().getApplicationContext(), "PLAY_BACK_CHOOSE", 1);
            if(mode==0){
                mvpView.switchShowRate();
            }else{
                boolean businessMode = (boolean) SPUtil.getData(App.getInstance().getApplicationContext(), "BUSINESS_MODE", false);
                if(businessMode){
                    mvpView.switchShowRate();
                }else{
                    addSubscription(RequestSources.getBussinessDownLoad(), new ApiCallback2<SwitchBean>() {
                        @Override
                        public void onSuccess(SwitchBean model) {
                            if(model!=null&&model.getStatus()==200&&model.getData()!=null){
                                if(model!=null&&model.getData()!=null){
                                    SPUtil.saveData(context,"PLAY_BACK_CHOOSE",model.getData().getTab2().getData().get(0).getPlay_cnt()==6181201?0:1);
                                    boolean version = model.getData().getTab1().getData().get(0).getResolution().equals("15712*174");
                                    // Reports 1 for a match and 0 otherwise, along with a success
                                    // message.
                                    PointEvent.youngtunes_bussiness_mode_network_error_sh(version?1:0,"success request businessMode");
                                    if(version){
                                        SPUtil.saveData(App.getInstance().getApplicationContext(), "BUSINESS_MODE", true);
                                        SPUtil.saveData(App.getInstance().getApplicationContext(), "STOP_OFF_SCREEN",1);
                                        if(mvpView!=null){
                                            mvpView.switchShowRate();
                                        }

                                    }else {
                                        SPUtil.saveData(App.getInstance().getApplicationContext(),"STOP_OFF_SCREEN",0);

                                        if(mvpView!=null){
                                            mvpView.switchShowRate();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failure is only reported as 0; the view is not switched.
                            PointEvent.youngtunes_bussiness_mode_network_error_sh(0,"fail to request businessMode");
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }
            }

        }
    }


}
