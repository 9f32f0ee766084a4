/*
 * A dialog that offers to spend coins to remove ads, with cancel and consume buttons and a
 * download view whose visibility comes from stored flags or a server lookup. onCreate first sets
 * up that view, then subscribes to throttled click streams on both buttons. Every subscription,
 * including the network request, is registered through addDisposable. Consume tries to deduct
 * coins, logs events, then shows a toast on success or a NeedCoinsDialog on failure, and dismisses
 * in both cases. show() logs a display event each time the dialog appears.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import io.reactivex.disposables.Disposables;

import play.young.radio.R;
import play.young.radio.data.bean.SwitchBean;
import play.young.radio.data.bean.SwitchTabOneBean;
import play.young.radio.data.bean.SwitchTabTwoBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class Enough150Dialog extends BaseDialog {
    public Enough150Dialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_consume)
    Button btnConsume;
    @BindView(R.id.ll_down)
    View down;

    @Override
    public int provideLayoutId() {
        return R.layout.layout_enough_vip;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Download visibility is settled before the click handlers are attached; showDownBtn
        // tolerates a null view.
        showDownBtn(down);
        // throttleFirst lets the first tap through and drops any others for 3 seconds after it.
        // For example, taps at 0 s, 1 s and 3.5 s yield only the 0 s and 3.5 s taps.
        addDisposable(RxView.clicks(btnCancel).throttleFirst(3,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                // The argument tells the buttons apart in the event: 2 for cancel, 1 for consume.
                PointEvent.youngtunes_vip_free_pop_cl(2);
                if (isShowing()) {
                    dismiss();
                }
            }
        }));

        addDisposable(RxView.clicks(btnConsume).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                PointEvent.youngtunes_vip_free_pop_cl(1);
                // The cost comes from the expend_vip integer resource. The boolean result decides
                // whether the user sees the success toast or the coins prompt.
                boolean isOk = ShareUtils.caculateCoinsExpend(context, UiUtils.getInteger(R.integer.expend_vip), true,false);
                if (isOk) {
                    PointEvent.youngtunes_coin_consume_cl(1, 1);
                    PointEvent.youngtunes_coins_consume(1, UiUtils.getInteger(R.integer.expend_vip));
                    ToastUtil.showToast(context,UiUtils.getString(R.string.remove_ads_24_hours));
                }else{
                    PointEvent.youngtunes_coin_consume_cl(1, 2);
                    // The coin prompt opens on the same context, and this dialog is still
                    // dismissed just below.
                    showNotEnoughCoins(context);
                }
                if (isShowing()) {
                    dismiss();
                }
            }
        }));
    }

    public void showNotEnoughCoins(Context context){
        NeedCoinsDialog dialog =new NeedCoinsDialog(context);
        if(dialog!=null&&!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void show() {
        super.show();
        PointEvent.youngtunes_vip_free_pop_sh();
    }

    private void showDownBtn(View viewDown) {
        // Reads -1 when nothing is stored. Only the value 0 shows the view immediately; any other
        // value falls through to the download-mode checks.
        int choose = (int) SPUtil.getData(context, "PLAY_BACK_CHOOSE", -1);
        if (choose == 0){
            if (choose == 0) {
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
        }else {
            // If either stored flag, DOWNLOAD_MODE or PRIORITY_SWITCH_STATUS, is true, the view
            // shows without any network request.
            boolean isOpenDown = SharedPreferencesUtil.getBoolean(context, "DOWNLOAD_MODE", false);
            boolean priorityDown = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
            if (priorityDown) {
                isOpenDown = true;
            }
            if (isOpenDown) {
                if (viewDown != null) {
                    viewDown.setVisibility(View.VISIBLE);
                }
            } else {
                    // Otherwise the server is asked, and visibility is set when the response
                    // arrives on the main thread, through the addSubscription override below.
                    addSubscription(RequestSources.getBussinessDownLoad(), new ApiCallback2<SwitchBean>() {
                        @Override
                        public void onFinish() {

                        }

                        @Override
                        public void onSuccess(SwitchBean model) {
                            // A null model or a status other than 200 leaves visibility to
                            // PRIORITY_SWITCH_STATUS, read again at response time.
                            if (model != null && model.getStatus() == 200) {
                                if (model.getData() == null) {
                                    if (viewDown != null) {
                                        boolean priorityDown = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                        if (priorityDown) {
                                            viewDown.setVisibility(View.VISIBLE);
                                        } else {
                                            viewDown.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (model == null || model.getData() == null) {
                                        if (viewDown != null) {
                                            boolean priorityDown = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                            if (priorityDown) {
                                                viewDown.setVisibility(View.VISIBLE);
                                            } else {
                                                viewDown.setVisibility(View.GONE);
                                            }
                                        }
                                    } else {
                                        // Stores PLAY_BACK_CHOOSE as 0 when the first tab2 entry's
                                        // play count equals the fixed value, and as 1 otherwise. A
                                        // stored 0 makes later calls take the immediate-show path.
                                        SPUtil.saveData(context, "PLAY_BACK_CHOOSE", ((SwitchTabTwoBean) model.getData().getTab2().getData().get(0)).getPlay_cnt() == 6181201 ? 0 : 1);
                                        int count = 0;
                                        // The first tab1 entry's resolution is compared with a
                                        // fixed string. A match shows the view and saves
                                        // DOWNLOAD_MODE, so later calls skip the request entirely.
                                        if (((SwitchTabOneBean) model.getData().getTab1().getData().get(0)).getResolution().equals("15712*174")) {
                                            count = 1;
                                        }
                                        if (count == 1) {
                                            if (viewDown != null) {
                                                viewDown.setVisibility(View.VISIBLE);
                                            }
                                            SharedPreferencesUtil.setBoolean(context, "DOWNLOAD_MODE", true);
                                        } else {
                                            if (viewDown != null) {
                                                boolean priorityDown = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                                if (priorityDown) {
                                                    viewDown.setVisibility(View.VISIBLE);
                                                } else {
                                                    viewDown.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (viewDown != null) {
                                    boolean priorityDown = (boolean) SPUtil.getData(context, "PRIORITY_SWITCH_STATUS", false);
                                    if (priorityDown) {
                                        viewDown.setVisibility(View.VISIBLE);
                                    } else {
                                        viewDown.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // On a network failure the view is hidden, whatever the priority
                            // switch says.
                            if (viewDown != null) {
                                viewDown.setVisibility(View.GONE);
                            }
                        }
                    });
                }
        }
    }

    @Override
    public <T> void addSubscription(Flowable<T> flower, final Subscriber<T> subscriber) {
        // The request runs on the io scheduler, and results are delivered on the main thread so
        // the callbacks can touch views.
        flower.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Subscription s) throws Exception {
                        // The Subscription is wrapped and registered alongside the click
                        // subscriptions, so the request can be cancelled through the same
                        // addDisposable bookkeeping.
                        addDisposable(Disposables.fromSubscription(s));
                    }
                })
                .subscribe(subscriber);
    }
}
