/*
 * Offers a non-VIP user leaving the player three ways out: rewards, a month subscription that
 * removes ads, or close. onCreate binds the Play billing service and starts a native ad load at
 * the same time. When the service connects, the presenter checks VIP state with it and answers
 * through the IExitPlayView methods; onSubOneMonthEnable turns the remove-ads button on or off. A
 * purchase needs the connected service, and its result comes back in onActivityResult under
 * request code 1002. There it is saved as a preference flag and announced on RxBus. onDestroy
 * frees the ad and unbinds the service.
 */
package play.young.radio.ui.activity;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.android.vending.billing.IInAppBillingService;
import com.dalrorio.mintubeapp.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import play.young.radio.R;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.ExitPlayPresenter;
import play.young.radio.mvp.views.IExitPlayView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.UIHelper;

/**
 * Shown to a non-VIP user leaving the player: free coins by rewards, ads removed by the month
 * subscription (offered while Play billing sells it), or close. An ad fills the placeholder when
 * one loads.
 */
public class ExitPlayActivity extends MvpActivity<ExitPlayPresenter> implements IExitPlayView {

    @BindView(R.id.tv_go_reward)
    TextView tvSeeRewards;
    @BindView(R.id.tv_remove_ads)
    TextView tvRemoveAds;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.fl_adplaceholder)
    FrameLayout adsholder;

    /**
     * Null until the billing service connects and again after it disconnects; buyOneMonth does
     * nothing while it is null.
     */
    IInAppBillingService mService;
    /**
     * bindService returns false when the store service can't be bound. onDestroy unbinds only when
     * this is true, because unbinding a connection that was never bound throws.
     */
    private boolean serviceBound;
    private NativeAd nativeAd;

    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            if (mvpPresenter != null) {
                mvpPresenter.initVipStatus(mService, true);
            }
        }
    };

    @Override
    protected ExitPlayPresenter createPresenter() {
        return new ExitPlayPresenter(this, this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exit_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PointEvent.youngtunes_removeads_vipguide_sh();
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package limits the bind to the Play Store app instead of any app that
        // answers this action.
        serviceIntent.setPackage("com.android.vending");
        serviceBound = bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        loadAd();
    }

    private void loadAd() {
        nativeAd = new NativeAd(this, "4114");
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onADReady(AdInfo adInfo) {
                // The ad can arrive after the user has left; nothing is added to a finishing
                // activity.
                if (isFinishing()) {
                    return;
                }
                NativeAdView nativeAdView = new NativeAdView(ExitPlayActivity.this);
                TextView title = new TextView(ExitPlayActivity.this);
                title.setText(adInfo.getTitle());
                nativeAdView.addView(title);
                nativeAdView.setTitleView(title);
                nativeAdView.setNativeAd(nativeAd);
                adsholder.removeAllViews();
                adsholder.addView(nativeAdView);
                adsholder.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADFail(String msg) {
                if (adsholder != null) {
                    adsholder.setVisibility(View.GONE);
                }
            }

            @Override
            public void onADClick(AdInfo adInfo) {
            }
        });
        // The placeholder keeps its layout state until onADReady shows it or onADFail hides it.
        nativeAd.loadAd(this);
    }

    @OnClick({R.id.tv_go_reward, R.id.tv_remove_ads, R.id.tv_close})
    public void onClickListeners(View view) {
        switch (view.getId()) {
            case R.id.tv_go_reward:
                // The event argument tells which button was pressed: 1 for rewards, 2 for remove
                // ads, 3 for close.
                PointEvent.youngtunes_removeads_vipguide_cl(1);
                UIHelper.goMainActivity(this, MainActivity.PAGE_COINS);
                finish();
                break;
            case R.id.tv_remove_ads:
                PointEvent.youngtunes_removeads_vipguide_cl(2);
                buyOneMonth();
                break;
            case R.id.tv_close:
                PointEvent.youngtunes_removeads_vipguide_cl(3);
                finish();
                break;
            default:
                break;
        }
    }

    private void buyOneMonth() {
        if (mService == null) {
            return;
        }
        try {
            // Asks billing API version 3 for a purchase intent for the month subscription; the
            // last argument is the developer payload sent along with the purchase.
            Bundle buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                    "youngtunes_pro_month", "subs", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
            // A response code of 0 means success in this API; any other answer leaves the screen
            // as it is.
            if (buyIntentBundle != null && buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                PendingIntent intent = buyIntentBundle.getParcelable("BUY_INTENT");
                if (intent != null) {
                    // Request code 1002 is the one onActivityResult checks; the three zeros add no
                    // intent flags.
                    startIntentSenderForResult(intent.getIntentSender(), 1002, new Intent(),
                            Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                }
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            try {
                // The store returns the purchase as JSON; only a purchase of the month
                // subscription marks the user as VIP.
                JSONObject jo = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
                if (jo.getString("productId").equals("youngtunes_pro_month")) {
                    // The flag keeps VIP state for later launches, and the RxBus event lets open
                    // screens refresh their VIP state before this one closes.
                    SharedPreferencesUtil.setBoolean(getApplicationContext(), "GP_VIP_USER", true);
                    RxBus.getInstance().post("GP_BUY_VIP_REFRESH");
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the month subscription is offered here, so the yearly and lifetime reports change
     * nothing.
     */
    @Override
    public void onSusOnYearEnable(boolean isEnable) {
    }

    @Override
    public void onSubOneMonthEnable(boolean isEnable) {
        // The null check covers an answer that comes while the views are not bound.
        if (tvRemoveAds != null) {
            tvRemoveAds.setEnabled(isEnable);
        }
    }

    @Override
    public void onInAppForeverEnable(boolean isEnable) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy(this);
        }
        if (serviceBound) {
            unbindService(mServiceConn);
        }
    }
}
