/*
 * Shows the VIP purchase screen and runs purchases through the Play Store's IInAppBillingService
 * binder. loadData asks VipPresenter to set up the countdown, download tip and rate button, then
 * binds the billing service. When the connection arrives, the binder is stored in mService and
 * passed to the presenter, which answers through the enable callbacks (onSubOneMonthEnable and the
 * others) to show or hide each plan. A click requests a buy intent for a SKU and launches it with
 * a request code. onActivityResult matches that code, stores the VIP flag in shared preferences,
 * hides the bought plan and posts refresh events on RxBus. The source field carries the click
 * origin from onClicks to the analytics call made when the result arrives.
 */
package play.young.radio.ui.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.android.vending.billing.IInAppBillingService;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.VipPresenter;
import play.young.radio.mvp.views.IVipView;
import play.young.radio.ui.activity.InviteActivity;
import play.young.radio.ui.dialogs.RateStarDialog;
import play.young.radio.util.LogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;

public class VipFragment extends BaseFragment<VipPresenter> implements IVipView {
    /**
     * Log tag for the LogUtil calls in onActivityResult.
     */
    public static final String TAG = "VipPresenter";
    @BindView(R.id.tv_one_month)
    Button tvOneMonth;
    @BindView(R.id.tv_forever)
    Button tvForever;
    @BindView(R.id.tv_one_year)
    Button btnOneYear;
    @BindView(R.id.tv_rate)
    Button btnRate;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    /**
     * Holds a single image, bound from iv_have_1. refreshImage toggles each entry together with
     * the VIP badge.
     */
    @BindViews({R.id.iv_have_1})
    List<ImageView> ivHaves;
    @BindView(R.id.iv_vip)
    ImageView ivVip;//vip标识
    @BindView(R.id.iv_gobuy)
    ImageView ivGobuy;//去购买
    /**
     * Stays null until onServiceConnected runs, and becomes null again after a disconnect. Each
     * click handler checks it, so a tap before the binding completes does nothing.
     */
    IInAppBillingService mService;
    /**
     * Result of bindService. onDestroy reads it to decide whether to unbind.
     */
    private boolean isbind = false;

    public static VipFragment newInstance() {
        VipFragment contentFragment = new VipFragment();
        return contentFragment;
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(mActivity, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_getvip;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than earlier so that the views are bound before the presenter writes
        // into tvCountDown.
        loadData();
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.initShowDownTip();
            mPresenter.setVipCountDown(tvCountDown);
            mPresenter.showRateOrNot();
        }

        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // setPackage makes the intent explicit, which bindService requires on Android 5.0 and
        // later.
        serviceIntent.setPackage("com.android.vending");
        // BIND_AUTO_CREATE starts the service if needed. The binder arrives later, asynchronously,
        // in mServiceConn.
        isbind = mActivity.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showDownOrNot(boolean can) {

    }

    @Override
    public void onInAppForeverEnable(boolean isEnable) {
        // The presenter answers asynchronously, so the null check covers a callback that arrives
        // while no view is bound.
        if (tvForever != null) {
            tvForever.setEnabled(isEnable);
        }
    }

    @Override
    public void onSubOneMonthEnable(boolean isEnable) {
        if (tvOneMonth != null) {
            tvOneMonth.setEnabled(isEnable);
            // A disabled plan is also removed from the layout with GONE, not just greyed out.
            tvOneMonth.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
        refreshImage();
    }

    @Override
    public void onSusOnYearEnable(boolean isEnable) {
        if (btnOneYear != null) {
            btnOneYear.setEnabled(isEnable);
            btnOneYear.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
        refreshImage();
    }

    /**
     * Reads the VIP state from ShareUtils.isVIP instead of using the callback's argument, so the
     * badge and every ivHaves image follow that one flag.
     */
    private void refreshImage() {
        boolean isVip = ShareUtils.isVIP();
        ivVip.setVisibility(isVip ? View.VISIBLE : View.GONE);
        for (int i = 0; i < ivHaves.size(); i++) {
            ivHaves.get(i).setVisibility(isVip ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002 is the request code clickPerMonth launches with. 1003 comes from clickOneYear.
        if (requestCode == 1002) {
            LogUtil.d(TAG, "===requestCode===:" + requestCode);
            if (data != null) {
                // These extra names are the billing API's result keys.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                // On RESULT_OK the purchase data is parsed as JSON, and its productId must equal
                // the SKU that was requested before anything is recorded.
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        LogUtil.d(TAG, "===activityResult:" + jo.toString());
                        String sku = jo.getString("productId");
                        if (sku.equals("youngtunes_pro_month")) {
                            // Records a successful month purchase together with the click origin
                            // held in source (5 for the buy image, 4 for the month button).
                            PointEvent.youngtunes_vip_result(source,1,"no",1);
                            // Uses the application context, so the flag is written even if this
                            // fragment's activity is finishing.
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                            tvOneMonth.setEnabled(false);
                            tvOneMonth.setVisibility(View.GONE);
                            // Other screens that subscribe to this RxBus string refresh their VIP
                            // state.
                            RxBus.getInstance().post("GP_BUY_VIP_REFRESH");
                              }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A result that is not OK, such as a cancel, is reported with 2 as the second
                    // argument instead of 1.
                    PointEvent.youngtunes_vip_result(source,2,"no",1);
                }
                // Runs whether the purchase succeeded or not, so the images always match the
                // stored VIP state.
                refreshImage();
            }
        }else if(requestCode == 1003 ){
            LogUtil.d(TAG, "===requestCode===:" + requestCode);
            if (data != null) {
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        JSONObject jo = new JSONObject(purchaseData);
                        LogUtil.d(TAG, "===activityResult:" + jo.toString());
                        String sku = jo.getString("productId");
                        if (sku.equals("youngtunes_pro_year")) {
                            SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                            btnOneYear.setEnabled(false);
                            btnOneYear.setVisibility(View.GONE);
                            tvOneMonth.setEnabled(false);
                            tvOneMonth.setVisibility(View.GONE);
                            RxBus.getInstance().post("GP_BUY_VIP_REFRESH");
                            RxBus.getInstance().post("GP_BUY_VIP_YEAR_REFRESH");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                refreshImage();
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment unbinds only when the bind succeeded and a connection has arrived. After
        // onServiceDisconnected, mService is null and no unbind happens.
        if (isbind && mService != null) {
            mActivity.unbindService(mServiceConn);
        }
    }

    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            // asInterface wraps the raw binder in the AIDL proxy that the click methods call.
            mService = IInAppBillingService.Stub.asInterface(service);
            if (mPresenter != null) {
                mPresenter.initVipStatus(mService, true);
            }
        }
    };

    /**
     * Each purchase case sets source before it requests a buy intent, so the analytics call in
     * onActivityResult sees where the purchase started.
     */
    @OnClick({R.id.tv_one_month, R.id.tv_one_year, R.id.tv_forever, R.id.tv_rate, R.id.tv_invite,R.id.iv_gobuy})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_gobuy:
                PointEvent.youngtunes_vip_cl(1);
                source =5;
                clickPerMonth();
                break;
            case R.id.tv_one_month://一个月
                PointEvent.youngtunes_vip_cl(3);
                source =4;
                clickPerMonth();
                break;
            case R.id.tv_one_year://一年
                // The year click reuses source 4 but sends no click event.
                source =4;
                clickOneYear();
                break;
            case R.id.tv_forever://永久
                clickForever();
                break;
            case R.id.tv_invite:
                PointEvent.youngtunes_vip_cl(4);

                mActivity.startActivity(new Intent(mActivity, InviteActivity.class));
                break;
            case R.id.tv_rate://rate
                PointEvent.youngtunes_vip_cl(6);

                if (mActivity != null) {
                    RateStarDialog dialog = new RateStarDialog(mActivity);
                    dialog.setCoinsListener(new RateStarDialog.IRefreshCoinsListener() {
                        @Override
                        public void refreshCoins() {//rate成功
                            switchShowRate();
                        }
                    });
                    if (dialog != null && !dialog.isShowing()) {
                        dialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void switchShowRate() {
        //测试模式
        boolean isTest = (int) SPUtil.getData(App.getInstance().getApplicationContext(), "PLAY_BACK_CHOOSE", 1) == 0 ? true : false;
        //是否是业务
        boolean isBusiness = isTest ? true : (boolean) SPUtil.getData(App.getInstance().getApplicationContext(), "BUSINESS_MODE", false);
        //是否5星
        boolean r5s = SharedPreferencesUtil.getBoolean(mActivity, "RATE_5_STAR", false);
        // The button shows only when the user has not rated 5 stars and business mode is on. For
        // example, isTest true and r5s false gives VISIBLE, while r5s true always gives GONE.
        btnRate.setVisibility(!r5s && isBusiness  ? View.VISIBLE : View.GONE);
    }

    /**
     * Defaults to 4 and keeps its last value between clicks.
     */
    int source = 4;
    //一个月
    public void clickPerMonth() {
        if (mService != null) {
            Bundle buyIntentBundle = null;
            try {
                    // Billing API version 3, with type "subs" for a subscription SKU. The last
                    // argument is the developer payload string.
                    buyIntentBundle = mService.getBuyIntent(3, mActivity.getPackageName(),
                            "youngtunes_pro_month", "subs", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                

                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    int res = buyIntentBundle.getInt("RESPONSE_CODE");
                    // In the billing API, RESPONSE_CODE 0 means success. Only then is the purchase
                    // dialog launched on the host activity, with 1002 as the code that
                    // onActivityResult matches.
                    if (res == 0 && pendingIntent != null && pendingIntent.getIntentSender() != null) {
                        //内购弹框
                        mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1002, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


    //一年
    public void clickOneYear() {
        if (mService != null) {
            Bundle buyIntentBundle = null;
            try {
                    // Mirrors clickPerMonth for the yearly subscription SKU and launches with
                    // request code 1003.
                    buyIntentBundle = mService.getBuyIntent(3, mActivity.getPackageName(), "youngtunes_pro_year", "subs", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                

                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    int res = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (res == 0 && pendingIntent != null && pendingIntent.getIntentSender() != null) {
                        //内购弹框
                        mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1003, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }

    }

    //永久
    public void clickForever() {
        try {
            if (mService != null) {
                // Requests the one-time "inapp" product and launches with request code 1001. It
                // launches whenever a pending intent is present, without reading RESPONSE_CODE.
                Bundle buyIntentBundle = mService.getBuyIntent(3, mActivity.getPackageName(), "youngtunes_pro", "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                if (buyIntentBundle != null) {
                    PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                    if (pendingIntent != null && pendingIntent.getIntentSender() != null) {
                        //内购弹框
                        mActivity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshCountDown() {
        // Reapplies the countdown, the VIP images and the rate button visibility, but only once a
        // presenter exists.
        if (mPresenter != null) {
            mPresenter.setVipCountDown(tvCountDown);
            refreshImage();
            switchShowRate();
        }
    }

    /**
     * 当 fragment 可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Sends the VIP-screen show event each time the fragment becomes visible.
        if (isVisibleToUser){
            PointEvent.youngtunes_vip_sh();
        }
    }
}
