/*
 * Checks the user's subscription status through the in-app billing service and tells the view
 * whether the one-month subscription offer should be enabled. initVipStatus reads owned purchases
 * with a blocking call on the caller's thread and records ownership in the GP_VIP_USER preference.
 * When the month plan is not among the owned items, it hands the owned SKU list to searchGPCanBuy.
 * searchGPCanBuy fetches SKU details on an io thread and, back on the main thread, enables the
 * month offer only if neither the month plan nor the year plan is owned.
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
import play.young.radio.mvp.views.IVIPFeaView;
import play.young.radio.util.LogUtil;
import play.young.radio.util.SharedPreferencesUtil;

public class VIPFeaPresenter extends BasePresenter<IVIPFeaView> {
    private static final String TAG  = VIPFeaPresenter.class.getSimpleName();

     /**
      * Provides the package name for every billing call.
      */
     private Context context;

    public VIPFeaPresenter(Context context, IVIPFeaView viewFeaVip) {
        super(viewFeaVip);
        this.context = context;
    }

    /**
     * @param mService
     * @param isSub    true  monthly Subcriprions  false inApp
     */
    public void initVipStatus(IInAppBillingService mService, boolean isSub) {
        // With no service, context or view there is nothing to query or report, so the method
        // returns silently.
        if(mService == null || context == null || mvpView==null){
           return;
        }
        try {
            // A blocking remote call on the caller's thread; isSub picks the "subs" or "inapp"
            // purchase type.
            Bundle ownedItems = mService.getPurchases(3, context.getPackageName(),
                    (isSub ? "subs" : "inapp"), null);
            int response = ownedItems.getInt("RESPONSE_CODE");
            // 0 is the billing API's success code; any other code leaves the preference and the
            // view unchanged.
            if (response == 0) {
                ArrayList<String> ownedSkus =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                ArrayList<String> purchaseDataList =
                        ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatureList =
                        ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                String continuationToken =
                        ownedItems.getString("INAPP_CONTINUATION_TOKEN");
                LogUtil.d(TAG,"continuationToken:"+continuationToken);
                // The SKU list and the purchase-data list are read as parallel lists that share an
                // index.
                for (int i = 0; i < purchaseDataList.size(); ++i) {
                    String sku = ownedSkus.get(i);
                    LogUtil.d(TAG,"sku:"+sku);

                    // Owning the month plan marks the user as VIP and disables the month offer,
                    // and returning here skips the price lookup.
                    if (sku.equals("youngtunes_pro_month")) {
                        //唯一的SKU码 是没有自恢复的,所以当未支付, 设置为false 不支持去广告
                        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                        mvpView.onSubOneMonthEnable(false);
                        return;
                    }

                    if (sku.equals("youngtunes_pro_month")) {
                        //唯一的SKU码 是没有自恢复的,所以当未支付, 设置为false 不支持去广告
                        SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", true);
                        mvpView.onSubOneMonthEnable(false);
                        return;
                    }
                }

                // Clears the flag only when neither the month plan nor the year plan is owned;
                // owning only the year plan leaves GP_VIP_USER as it was stored.
                if (ownedSkus == null || (!ownedSkus.contains("youngtunes_pro_month")
                        && !ownedSkus.contains("youngtunes_pro_year")
                )) {
                    //设置去广告为false
                    SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext(), "GP_VIP_USER", false);
                }

                // Always queries subscription details here, passing the owned SKUs so the offer
                // stays off for anyone who owns a plan.
                searchGPCanBuy(mService,true,ownedSkus);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化后才能调用
     * @param mService
     * @param isSubs 是否是订阅
     * @param ownedYear 已购买的SKU
     */
    public void searchGPCanBuy(final IInAppBillingService mService, final boolean isSubs, final ArrayList<String> ownedYear) {
        if (mService == null) {
            return;
        }
        // The billing call runs inside Observable.create on Schedulers.io(); a null details bundle
        // completes the stream without emitting anything, so the view gets no callback.
        addDisposable(Observable.create(new ObservableOnSubscribe<Bundle>() {
            @Override
            public void subscribe(ObservableEmitter<Bundle> observableEmitter) throws Exception {
                // 通过本地的SKU查询可以买的信息
                ArrayList<String> skuList = new ArrayList<>();
                // isSubs chooses which single SKU is requested, and only the month SKU can enable
                // the offer below.
                if (isSubs) {
                    skuList.add("youngtunes_pro_month");//SKU
                } else {
                    skuList.add("youngtunes_pro");//SKU
                }
                Bundle querySkus = new Bundle();
                querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                Bundle skuDetails = mService.getSkuDetails(3, context.getPackageName(), isSubs ? "subs" : "inapp", querySkus);
                if (skuDetails != null) {
                    observableEmitter.onNext(skuDetails);
                }
                observableEmitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle skuDetails) throws Exception {
                        int response = skuDetails.getInt("RESPONSE_CODE");
                        if (response == 0) {
                            ArrayList<String> responseList
                                    = skuDetails.getStringArrayList("DETAILS_LIST");

                            // Each details entry is a JSON string; a parse error or a null list
                            // throws inside this consumer and is routed to the error consumer,
                            // which only logs it.
                            for (String thisResponse : responseList) {
                                JSONObject object = new JSONObject(thisResponse);
                                String sku = object.getString("productId");
                                String price = object.getString("price");
                                if (sku.equals("youngtunes_pro_month")) {
                                    //如果未购买过年费，月费
                                    if (ownedYear == null || (!ownedYear.contains("youngtunes_pro_month") &&
                                            !ownedYear.contains("youngtunes_pro_year"))) {
                                        // For example, an owned list holding youngtunes_pro_year
                                        // keeps the offer off, while an empty or null list turns
                                        // it on.
                                        mvpView.onSubOneMonthEnable(true);
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        LogUtil.d(TAG, "error=" + e.getMessage());
                    }
                }));

    }
}
