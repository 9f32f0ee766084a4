/*
 * Purchase screen with two buttons, a monthly subscription and a one-time purchase. onCreate asks
 * VipPresenter to set up its tip and binds to the in-app billing service; once connected, the
 * service is kept in mService and handed to the presenter, which reports back through
 * onInAppForeverEnable and onSubOneMonthEnable to enable or disable the buttons. Each button's
 * throttled click requests a buy intent from the service and launches it with request code 1002
 * (monthly) or 1001 (one-time), and onActivityResult parses the returned purchase and disables the
 * matching buttons. onDestroy unbinds the service that onCreate bound.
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
import android.widget.Button;

import butterknife.BindView;

import com.android.vending.billing.IInAppBillingService;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import play.young.radio.R;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.VipPresenter;
import play.young.radio.mvp.views.IVipView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.ToastUtil;

@Deprecated()
public class GetVipActivity extends MvpActivity<VipPresenter> implements IVipView {
    /**
     * Log tag used by onActivityResult.
     */
    public static final String TAG = "VipPresenter";

    @BindView(R.id.tv_one_month)
    Button tvOneMonth;
    /**
     * Null until onServiceConnected runs and again after a disconnect; both click handlers do
     * nothing while it is null.
     */
    IInAppBillingService mService;
    @BindView(R.id.tv_forever)
    Button tvForever;

    @Override
    protected String pageName() {
        return null;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_getvip;
    }

    @Override
    protected VipPresenter createPresenter() {
        return new VipPresenter(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (mvpPresenter != null) {
            mvpPresenter.initShowDownTip();
        }
        // The explicit package is required because newer Android versions reject bindService with
        // an implicit service intent.
        Intent serviceIntent =
                new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        // Both click subscriptions are set up here, but a click has an effect only after the
        // service connection has filled mService.
        clickPerMonth(tvOneMonth);
        clickForever(tvForever);
    }



    @Override
    public void showDownOrNot(boolean showFlag) {

    }

    @Override
    public void onInAppForeverEnable(boolean enable) {
        if (tvForever != null) {
            tvForever.setEnabled(enable);
        }
    }

    @Override
    public void onSubOneMonthEnable(boolean enable) {
        if (tvOneMonth != null) {
            tvOneMonth.setEnabled(enable);
        }
    }

    @Override
    public void onSusOnYearEnable(boolean enable) {

    }

    @Override
    public void refreshCountDown() {

    }

    @Override
    public void switchShowRate() {

    }

    /**
     * Connection callbacks arrive on the main thread; mService is replaced on every connect and
     * cleared on disconnect.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);
            if (mvpPresenter != null) {
                mvpPresenter.initVipStatus(mService, true);
            }
        }
    };

    //开通会员回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These two codes match the ones passed to startIntentSenderForResult by clickForever
        // (1001) and clickPerMonth (1002).
        if (requestCode == 1001 ||
                requestCode == 1002) {
            LogUtil.d(TAG, "===requestCode===:" + requestCode);
            data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            data.getStringExtra("INAPP_DATA_SIGNATURE");

            // Only a successful result is parsed; a cancelled purchase leaves the buttons
            // unchanged.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    LogUtil.d(TAG, "===activityResult:" + jo.toString());
                    String productId = jo.getString("productId");

                    // The monthly product disables only the monthly button, while the one-time
                    // product disables both; any other productId is still announced by the toast
                    // but changes no button.
                    if (productId.equals("youngtunes_pro_month")) {
                        tvOneMonth.setEnabled(false);

                    } else if (productId.equals("youngtunes_pro")) {
                        tvForever.setEnabled(false);
                        tvOneMonth.setEnabled(false);
                    }
                    ToastUtil.showToast(this, "You have bought the " + productId + ". Excellent choice,adventurer!");
                } catch (JSONException e) {
                    ToastUtil.showToast(this, "Failed to parse purchase data.");
                    e.printStackTrace();
                }
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService in onCreate.
        unbindService(mServiceConn);
    }

    public void clickPerMonth(View view) {
        // throttleFirst lets the first click through and drops the rest for 3 seconds: clicks at 0
        // s, 1 s and 3.5 s launch at 0 s and 3.5 s.
        addDisposable(RxView.clicks(view)
                .throttleFirst(3, TimeUnit.SECONDS)//3秒内不给点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) throws Exception {
                        Bundle buyIntentBundle = null;
                        try {
                            if (mService != null) {
                                // Requests a buy intent for a subscription ("subs") using billing
                                // API version 3; the final string is passed through as-is.
                                buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                        "youngtunes_pro_month", "subs", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                if (buyIntentBundle != null) {
                                    PendingIntent intent =
                                            buyIntentBundle.getParcelable("BUY_INTENT");
                                    int response =
                                            buyIntentBundle.getInt("RESPONSE_CODE");
                                    // A RESPONSE_CODE of 0 is the billing API's success code; any
                                    // other code launches nothing.
                                    if (response == 0) {
                                        if (intent != null) {
                                            if (intent.getIntentSender() != null) {
                                                // The result of the purchase flow comes back to
                                                // onActivityResult under request code 1002.
                                                startIntentSenderForResult(intent.getIntentSender(),
                                                        1002, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                                        Integer.valueOf(0));
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (RemoteException e) {
                            // Remote and launch failures are only printed, so the click silently
                            // does nothing.
                            e.printStackTrace();
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void clickForever(View view) {
        addDisposable(RxView.clicks(view)
                .throttleFirst(3, TimeUnit.SECONDS)//3秒内不给点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object aVoid) throws Exception {
                        Bundle buyIntentBundle = null;
                        try {
                            if (mService != null) {
                                // Requests a one-time ("inapp") product; unlike the monthly
                                // handler, RESPONSE_CODE is not checked, so the flow launches
                                // whenever a BUY_INTENT is present.
                                buyIntentBundle = mService.getBuyIntent(3, getPackageName(),
                                        "youngtunes_pro", "inapp", "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                if (buyIntentBundle != null) {
                                    PendingIntent intent =
                                            buyIntentBundle.getParcelable("BUY_INTENT");

                                    if (intent != null) {
                                        if (intent.getIntentSender() != null) {
                                            // The result comes back to onActivityResult under
                                            // request code 1001.
                                            startIntentSenderForResult(intent.getIntentSender(),
                                                    1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                                    Integer.valueOf(0));
                                        }
                                    }
                                }
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


}
