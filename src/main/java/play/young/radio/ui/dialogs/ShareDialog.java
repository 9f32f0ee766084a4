/*
 * Bottom sheet that shares a video link. On creation it asks the server for a song share-link
 * prefix and subscribes to clicks on eight share targets. Each target builds the text shareUrl +
 * ytbId, passes it to one channel and dismisses the sheet. The prefix request is asynchronous, so
 * a click before it succeeds uses the empty default and shares only the id. show() then resizes
 * the window to full screen width at the bottom.
 */
package play.young.radio.ui.dialogs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.facebook.CallbackManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.data.bean.ShareDescBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtils;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class ShareDialog extends BaseDialog {
    /**
     * Handed to the Facebook share helper so that the share result can come back to the listener
     * in the facebook click handler.
     */
    private CallbackManager callbackManager;
    private String ytbId;
    /**
     * Link prefix placed before ytbId in every shared text. It stays empty until
     * loadShareInterfaces gets a reply with a non-empty link.
     */
    String shareUrl="";
    String shareDesc="";


    public ShareDialog(Context context, CallbackManager callbackManager, String youtubeId) {
        super(context, R.style.NoBackGroundDialog);
        this.callbackManager = callbackManager;
        this.ytbId = youtubeId;
        // Android requires window features to be requested before content is set, which is why
        // this call is in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_share_player;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the click subscriptions. The handlers read shareUrl when a click happens,
        // not when they subscribe, so a late reply still takes effect for later taps.
        loadShareInterfaces();
        // throttleFirst lets the first click through and drops the rest for three seconds. For
        // example, taps at 0 s, 1 s and 3.5 s share at 0 s and 3.5 s only.
        addDisposable(
                RxView.clicks(ll_facebook).throttleFirst(3, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                // The Facebook share needs an Activity. With any other context
                                // nothing is shared, but the sheet still closes.
                                if (context instanceof Activity) {
                                    ShareUtils.shareToFacebookUrl((Activity) context, callbackManager, shareUrl + ytbId, new ShareUtils.IShareBackListener() {
                                        @Override
                                        public void onShareBackSuccess(boolean isSuccess) {
                                            // Only a success is reported to the user; a failed or
                                            // cancelled share stays silent.
                                            if (isSuccess) {
                                                ToastUtil.showToast(context, UiUtils.getString(R.string.share_facebook_success));
                                            }
                                        }
                                    });
                                }
                                dismiss();
                            }
                        })
        );
        addDisposable(RxView.clicks(ll_instagram).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // This path shares no link directly. The link goes to the clipboard and a
                        // second dialog takes over. That dialog is opened without a listener, so
                        // its onGoInstgram callback does not run from here.
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(shareUrl + ytbId);
                        ShareIniDialog dialog = new ShareIniDialog(context);
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                        dismiss();

                    }
                }));
        addDisposable(RxView.clicks(ll_messenger).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (context instanceof Activity) {
                            ShareUtils.shareToMessenger((Activity) context, shareUrl + ytbId);
                        }
                        dismiss();
                    }
                }));
        addDisposable(RxView.clicks(ll_email).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ShareUtils.shareToEmailPlayerDesc(context, shareUrl + ytbId,"");
                        dismiss();
                    }
                }));
        addDisposable(RxView.clicks(ll_message).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ShareUtils.playerShareToSms2(context, shareUrl + ytbId);
                        dismiss();
                    }
                }));
        addDisposable(RxView.clicks(ll_twitter).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ShareUtils.shareToTwitter(context, shareUrl + ytbId);
                        dismiss();
                    }
                }));
        addDisposable(RxView.clicks(ll_copylink).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same clipboard write as the instagram handler, but the user gets a toast
                        // instead of a follow-up dialog.
                        String SHARE_COPYLINK_URL = shareUrl + ytbId;
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(SHARE_COPYLINK_URL);
                        ToastUtil.showToast(context, UiUtils.getString(R.string.share_copy_success));
                        dismiss();
                    }
                }));
        addDisposable(RxView.clicks(ll_more).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Generic text share: the system chooser lists every app that accepts
                        // plain text, with the share_shared string as its title.
                        Intent textIntent = new Intent(Intent.ACTION_SEND);
                        textIntent.setType("text/plain");
                        String SHARE_OTHER_URL = shareUrl + ytbId;
                        textIntent.putExtra(Intent.EXTRA_TEXT, SHARE_OTHER_URL);
                        context.startActivity(Intent.createChooser(textIntent, UiUtils.getString(R.string.share_shared)));
                        dismiss();
                    }
                }));

    }
    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show() so they apply to the displayed window.
        // The width becomes the full screen width, and the sheet sits at the bottom, centered
        // horizontally, with the mypopwindow animation style.
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context); // 宽度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
    }

    /**
     * Filled by ShareDialog_ViewBinding. These fields must be bound before the subscriptions in
     * onCreate run, since RxView.clicks needs a real view.
     */
    @BindView(R.id.ll_facebook)
    View ll_facebook;
    @BindView(R.id.ll_instagram)
    View ll_instagram;
    @BindView(R.id.ll_messenger)
    View ll_messenger;
    @BindView(R.id.ll_email)
    View ll_email;
    @BindView(R.id.ll_message)
    View ll_message;
    @BindView(R.id.ll_twitter)
    View ll_twitter;
    @BindView(R.id.ll_copylink)
    View ll_copylink;
    @BindView(R.id.ll_more)
    View ll_more;

    private void loadShareInterfaces(){
        // Requests the share settings for type song. A reply can only overwrite the two fields, so
        // a failure or an empty reply leaves the previous values, which start as empty strings.
        addSubscription(RequestSources.getShareInterface("song"),
                new ApiCallback2<ShareDescBean>() {
                    @Override
                    public void onSuccess(ShareDescBean model) {
                        // A reply counts only if the body and its data are non-null and the status
                        // string is 200; anything else is ignored.
                        if(model!=null&&model.getData()!=null&&model.getStatus().equals("200")){
                            ShareDescBean.DataBean bean=model.getData();
                            if(bean!=null){
                                // An empty link or text keeps the current value instead of
                                // blanking it.
                                if(!TextUtils.isEmpty(bean.getLink())){
                                    shareUrl=bean.getLink();
                                    LogUtils.d("---------shareurl"+shareUrl);
                                }

                                if(!TextUtils.isEmpty(bean.getText())){
                                    shareDesc=bean.getText();
                                    LogUtils.d("---------shareDesc"+shareDesc);
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(String msg) {

                    }
                    @Override
                    public void onFinish() {

                    }
                });

    }


}
