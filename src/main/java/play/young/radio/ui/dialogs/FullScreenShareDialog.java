/*
 * Presents a full-screen dialog that shares a link and a description through Facebook, Messenger,
 * Instagram, email, SMS or the system chooser, logging each choice through PointEvent. onCreate
 * starts an asynchronous request for the link and text, and its callback overwrites the shareUrl
 * and shareDesc fields. Click handling reads those fields when the tap happens, so a tap before
 * the response arrives shares the empty defaults. Most channels send the description and link
 * joined by a newline, while Facebook gets only the link. The companion binding class routes each
 * bound click into onClickListeners.
 */
package play.young.radio.ui.dialogs;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.OnClick;

import com.facebook.CallbackManager;

import play.young.radio.R;
import play.young.radio.data.bean.ShareDescBean;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class FullScreenShareDialog extends BaseDialog{

    // 分享url
    private String shareUrl = "";
    // 分享文字
    private String shareDesc = "";

    /**
     * Supplied by the caller and handed unchanged to ShareUtils.shareToFacebookUrl; this class
     * never creates it.
     */
    CallbackManager callbackManager;


    public FullScreenShareDialog(Context context, CallbackManager callbackManager) {
        super(context, R.style.NoBackGroundDialog);
        this.callbackManager = callbackManager;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_full_share;
    }

    @Override
    public void show() {
        super.show();
        // Logs a share-screen event on every show call, not once per dialog instance.
        PointEvent.youngtunes_share_app_sh();
        // The window is resized after super.show() to the full screen size from DevicesUtils, for
        // example 1080 by 1920 on such a screen, and centered.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        lp.height = DevicesUtils.getScreenHeight(context);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On KitKat and newer the status bar is made translucent; the flag is set before
        // super.onCreate runs.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        // The share content is requested once per creation; the fields change later, when the
        // callback below runs.
        loadShareInterfaces();
    }

    @OnClick({R.id.ll_facebook,R.id.ll_messenger,R.id.ll_instagram, R.id.ll_email,
            R.id.ll_message,R.id.ll_more,R.id.iv_close2})
    public void onClickListeners(View view){
        // Each branch shares the field values current at tap time and logs youngtunes_share_app_cl
        // with a channel name; the last argument is 1, except 2 when the Facebook callback reports
        // false.
        switch (view.getId()) {
            case R.id.ll_twitter: {
                ShareUtils.shareToTwitter(context, shareDesc+"\n"+shareUrl);
                PointEvent.youngtunes_share_app_cl(2,"twitter",1);
                break;
            }
            case R.id.ll_facebook: {
                // Facebook needs an Activity; with any other Context the tap does nothing and logs
                // nothing.
                if (context instanceof Activity) {
                    // facebook分享
                    ShareUtils.shareToFacebookUrl((Activity) context, callbackManager, shareUrl, new ShareUtils.IShareBackListener() {
                        @Override
                        public void onShareBackSuccess(boolean b) {
                            if(b)
                            {
                                ToastUtil.showToast(context, UiUtils.getString(R.string.share_facebook_success));
                                PointEvent.youngtunes_share_app_cl(2,"facebook",1);
                            }else
                            {
                                PointEvent.youngtunes_share_app_cl(2,"facebook",2);
                            }
                        }
                    });
                }
                break;
            }
            case R.id.ll_messenger: {
                // 判断是否安装了messenger
                if(!ShareUtils.isAppInstalled("com.facebook.orca")){
                    ToastUtil.showToast(context, UiUtils.getString(R.string.msm_not_install));
                }else
                {
                    if(context instanceof Activity)
                    {
                        ShareUtils.shareToMessenger((Activity) context,shareDesc+"\n"+shareUrl);
                        PointEvent.youngtunes_share_app_cl(2,"messenger",1);
                    }
                }
                break;
            }
            case R.id.ll_instagram: {
                // Instagram gets no direct share: description, link and the Instagram note are
                // copied to the clipboard, ShareIniDialog is shown, and the event is logged
                // regardless of what the user does next.
                ClipboardManager cm = (ClipboardManager)
                        context.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(shareDesc+"\n"+shareUrl+"\n"+UiUtils.getString(R.string.instagram_scope));

                ShareIniDialog dialog = new ShareIniDialog(context);
                dialog.setListener(new ShareIniDialog.ICallBackDown() {
                    @Override
                    public void onGoInstgram() {
                    }
                });
                if (dialog != null && !dialog.isShowing())
                    dialog.show();
                PointEvent.youngtunes_share_app_cl(2,"instagram",1);
                break;
            }
            case R.id.ll_email: {
                // Email receives link and description as separate arguments instead of the joined
                // string.
                ShareUtils.shareToEmailPlayerDesc(context, shareUrl, shareDesc);
                PointEvent.youngtunes_share_app_cl(2,"email",1);
                break;
            }
            case R.id.ll_message: {
                ShareUtils.playerShareToSms2(context, shareDesc+"\n"+shareUrl);
                PointEvent.youngtunes_share_app_cl(2,"SMS",1);
                break;
            }
            case R.id.ll_more: {
                PointEvent.youngtunes_share_app_cl(2,"more",1);
                // Builds a plain-text ACTION_SEND intent wrapped in a chooser; for description
                // "Listen" and link "u" the extra text is "Listen\nu".
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                String SHARE_OTHER_URL = shareDesc+"\n"+shareUrl;
                textIntent.putExtra(Intent.EXTRA_TEXT,SHARE_OTHER_URL);
                context.startActivity(Intent.createChooser(textIntent, UiUtils.getString(R.string.share_shared)));
                break;
            }
            case R.id.iv_close2: {
                dismiss();
                break;
            }
        }

    }


    /* get the share url and share description(real time from server) */
    private void loadShareInterfaces() {
        // Requests share content of kind "app" through addSubscription; the callback runs whenever
        // the response arrives.
        addSubscription(RequestSources.getShareInterface("app"), new ApiCallback2<ShareDescBean>() {
            @Override
            public void onSuccess(ShareDescBean model) {
                // Only a non-null body with data and status "200" is used, and link and text are
                // applied separately, so a response with only text keeps the old link.
                if(model!=null&&model.getData()!=null&&model.getStatus().equals("200"))
                {
                    ShareDescBean.DataBean bean = model.getData();
                    if(null != bean){

                        if (!TextUtils.isEmpty(bean.getLink())){
                            shareUrl = bean.getLink();
                            LogUtils.d("---------shareurl" + shareUrl);
                        }

                        if (!TextUtils.isEmpty(bean.getText())){
                            shareDesc = bean.getText();
                            LogUtils.d("---------shareDesc" + shareDesc);
                        }
                    }
                }
            }
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
