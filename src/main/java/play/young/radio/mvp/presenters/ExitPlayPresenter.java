/*
 * Checks which in-app products the user already owns through the Android billing service, records
 * the result under the "GP_VIP_USER" preference and disables the matching purchase buttons on the
 * view. When neither the monthly nor the yearly subscription is owned, initVipStatus clears that
 * flag and hands the owned list to searchGPCanBuy. searchGPCanBuy queries product details on an IO
 * thread and, back on the main thread, re-enables the monthly button. The owned list passed along
 * is what keeps a button from being offered for a plan the user already has.
 */
package play.young.radio.mvp.presenters;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.json.JSONObject;

import play.young.radio.base.App;
import play.young.radio.mvp.views.IExitPlayView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.SharedPreferencesUtil;

public class ExitPlayPresenter extends BasePresenter<IExitPlayView> {
    private static final String TAG = ExitPlayPresenter.class.getSimpleName();
    private Context context;

    public ExitPlayPresenter(Context context, IExitPlayView mvpView) {
        super(mvpView);
        this.context = context;
    }

    /**
     * blUpdate picks the product type queried: true asks for "subs", false for "inapp". The method
     * returns silently when the service, context or view is missing, so the view then receives no
     * callback at all.
     */
    public void initVipStatus(IInAppBillingService mService, boolean blUpdate) {
        if (mService == null || context == null) return;
        if (mvpView == null) return;
        try {
            //判断是否有购买的订阅
            Bundle ownedItems = mService.getPurchases(3, context.getPackageName(), blUpdate ? "subs" : "inapp", null);
            // A response code of 0 means success; any other code skips all handling, leaving both
            // the view and the stored flag unchanged.
            int response = ownedItems.getInt("RESPONSE_CODE");
            if (response == 0) {
                ArrayList<String> ownedSkus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                // The continuation token is only logged here.
                String continuationToken = ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                LogUtil.d(TAG, "continuationToken:" + continuationToken);

                // The three lists are parallel and read at the same index. The first monthly or
                // yearly match returns at once, so searchGPCanBuy is not called. For example, an
                // owned list containing "youngtunes_pro_year" sets the flag to true, disables both
                // buttons and stops.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String purchaseData = purchaseDataList.get(i);
                    String signature = signatureList.get(i);
                    String sku = ownedSkus.get(i);
                    LogUtil.d(TAG, "purchaseData:" + purchaseData +"; signature:" + signature +"; sku:" + sku);
                    // The monthly plan disables only the monthly button.
                    if (sku.equals("youngtunes_pro_month")) {
                        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                        mvpView.onSubOneMonthEnable(false);
                        return;
                    } else if (sku.equals("youngtunes_pro_year")) {
                        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                        mvpView.onSusOnYearEnable(false);
                        mvpView.onSubOneMonthEnable(false);
                        return;
                    }
                }
                // Reached only when no owned item matched in the loop, so a lapsed subscription
                // resets the VIP flag to false.
                if (ownedSkus == null || (!ownedSkus.contains("youngtunes_pro_month") && !ownedSkus.contains("youngtunes_pro_year"))) {
                    SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", false);
                }
                //查看包月可用不
                searchGPCanBuy(mService, true, ownedSkus);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * isSubs selects a single product to query: "youngtunes_pro_month" as a subscription, or
     * "youngtunes_pro" as a one-time item. The work is registered through addDisposable.
     */
    public void searchGPCanBuy(IInAppBillingService mService, final boolean isSubs, final ArrayList<String> ownedSkus) {
        if (mService == null) return;
        addDisposable(Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> observableEmitter) throws Exception {
                ArrayList<String> skuList = new ArrayList<String>();
                if (isSubs) {
                    skuList.add("youngtunes_pro_month");
                } else {
                    skuList.add("youngtunes_pro");
                }
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Bundle skuDetails = null;
                if (mService != null) {
                    skuDetails = mService.getSkuDetails(3, context.getPackageName(), isSubs ? "subs" : "inapp", querySkus);

                    // A null details bundle completes the stream without emitting anything, so the
                    // view is left unchanged.
                    if (skuDetails != null) observableEmitter.onNext(skuDetails);
                    observableEmitter.onComplete();
                } else {
                    // This error reaches the logging consumer below and has no effect on the view.
                    observableEmitter.onError(new Throwable("Service null"));
                }
            }
        }).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle skuDetails) throws Exception {
                // Only response code 0 is handled; other codes are ignored silently.
                int response = skuDetails.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> responseList
                            = skuDetails.getStringArrayList("DETAILS_LIST");

                    // Each entry is a JSON string carrying productId and price. A parse exception
                    // thrown here is routed by RxJava to the error consumer, which only logs it.
                    for (String thisResponse : responseList) {
                        JSONObject object = new JSONObject(thisResponse);
                        String sku = object.getString("productId");
                        String price = object.getString("price");
                        if (sku.equals("youngtunes_pro_month")) {
                            // Repeats the ownership check so the monthly button is enabled only
                            // when neither plan is owned. A null owned list counts as owning
                            // nothing.
                            if (ownedSkus == null || (!ownedSkus.contains("youngtunes_pro_month") && !ownedSkus.contains("youngtunes_pro_year"))) {
                                mvpView.onSubOneMonthEnable(true);
                            }
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d(TAG, "error=" + throwable.getMessage());
            }
        }));
    }
}
