/*
 * Runs the invite-friends screen. Each share binder turns a view's clicks into one share action
 * and logs a PointEvent with a channel number, and every subscription is registered through
 * addSubscription. The invite code comes from loadInviteCode, which uses the value cached under
 * "INVITE_CODE" in shared preferences or else fetches it from DataSource and caches it.
 * checkInvitedCoins reads that same key, so it sends nothing until a code is cached. Entered codes
 * go from setInviteActive to activeInviteCode, and results reach the IInviteView through mvpView.
 * The Facebook share depends on the host Activity forwarding its results into onActivityForResult.
 */
package play.young.radio.mvp.presenters;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.CommonData;
import play.young.radio.data.bean.DefBean;
import play.young.radio.data.bean.DefInvitedBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.mvp.views.IInviteView;
import play.young.radio.ui.dialogs.ShareIniDialog;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

public class InvitePresenter extends BasePresenter<IInviteView> {

    /**
     * This link is the Facebook share URL and is also appended to the copy-link and "more" share
     * texts, so changing it changes all three channels.
     */
    private static final String SHARE_FACEBOOK_URL = "https://at.umeng.com/onelink/Dq8Xvy";

    private Activity mActivity;
    /**
     * One instance is created per presenter. The Facebook share registers with it, and
     * onActivityForResult feeds results into it, so both must use this same object.
     */
    CallbackManager callbackManager;

    public InvitePresenter(Activity context, IInviteView view) {
        super(view);
        mActivity = context;
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * 分享
     *
     * @param code
     */
    public void setShareFacebookClick(View v, String code) {
        // Without an Activity the view is never bound, so its clicks do nothing.
        if (mActivity == null) {
            return;
        }
        // throttleFirst passes the first click and drops any others for three seconds, so a double
        // tap opens one share. Every click binder in this class uses the same pattern.
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Channel numbers logged by this class: 1 code copy, 2 Facebook, 3 Instagram, 4
                // Messenger, 6 email, 7 SMS, 8 Twitter, 9 copy link, 10 code entry. The "more"
                // chooser logs nothing.
                PointEvent.youngtunes_invite_friend_cl(2, code);
                ShareUtils.shareToFacebookUrl(mActivity, callbackManager, SHARE_FACEBOOK_URL,
                        new ShareUtils.IShareBackListener() {
                            @Override
                            public void onShareBackSuccess(boolean isSuccess) {
                                // A toast appears only when the share reports success; a failed or
                                // cancelled share is silent.
                                if (isSuccess) {
                                    ToastUtil.showToast(mActivity, UiUtils.getString(R.string.share_facebook_success));
                                }
                            }
                        });
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareInstagramClick(View v, String code) {
        if (mActivity == null) {
            return;
        }
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The Instagram link for the code goes on the clipboard before the dialog opens,
                // so the user can paste it in the other app.
                ClipboardManager cm = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(ShareUtils.getInstagramUrl(code));
                PointEvent.youngtunes_invite_friend_cl(3, code);
                // A new dialog is built for each accepted click.
                ShareIniDialog dialog = new ShareIniDialog(mActivity);
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareMessengerClick(View v, String code) {
        if (mActivity == null) {
            return;
        }
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The Messenger text is built from the code by ShareUtils.getFbMsg.
                ShareUtils.shareToMessenger(mActivity, ShareUtils.getFbMsg(code));
                PointEvent.youngtunes_invite_friend_cl(4, code);
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareEMailClick(View v, String code) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareUtils.shareToEmail(mActivity, code);
                PointEvent.youngtunes_invite_friend_cl(6, code);
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareMessageClick(View v, String code) {
        if (mActivity == null) {
            return;
        }
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareUtils.shareToSms(mActivity, code);
                PointEvent.youngtunes_invite_friend_cl(7, code);
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareTwitterClick(View v, String code) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ShareUtils.shareToTwitter(mActivity, ShareUtils.getTwitterUrl(code));
                PointEvent.youngtunes_invite_friend_cl(8, code);
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareCopylinkClick(View v, String code) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The copied text is the localized invite_share_code string formatted with the
                // code, then " \n ", then the share link. For example, code AB12 gives the
                // formatted line, a line break, and the link.
                String SHARE_COPYLINK_URL = UiUtils.getString(R.string.invite_share_code, code) + " \n " + SHARE_FACEBOOK_URL;
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(SHARE_COPYLINK_URL);
                PointEvent.youngtunes_invite_friend_cl(9, code);
                ToastUtil.showToast(mActivity, UiUtils.getString(R.string.share_copy_success));
            }
        }));
    }

    /**
     * 分享
     */
    public void setShareMoreClick(View v, String code) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A plain-text ACTION_SEND intent is wrapped in the system chooser, so any app
                // that accepts text can share it. The text matches the copy-link text.
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                String SHARE_OTHER_URL = UiUtils.getString(R.string.invite_share_code, code) + " \n " + SHARE_FACEBOOK_URL;
                textIntent.putExtra(Intent.EXTRA_TEXT, SHARE_OTHER_URL);
                mActivity.startActivity(Intent.createChooser(textIntent, UiUtils.getString(R.string.share_shared)));
            }
        }));
    }

    // Apply the invite code
    public void setInviteActive(EditText edtCode, View v) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The input is trimmed, so whitespace-only input counts as empty. The event logs
                // the text even when it is empty, but a request is sent only for a non-empty code.
                String msg = edtCode.getText().toString().trim();
                PointEvent.youngtunes_invite_friend_cl(10, msg);
                if (!TextUtils.isEmpty(msg)) {
                    activeInviteCode(msg);
                }
            }
        }));
    }

    public void setRefreshInviteds(View v) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Same as calling checkInvitedCoins directly, but throttled to one run per three
                // seconds.
                checkInvitedCoins();
            }
        }));
    }


    /**
     * 刷新被邀请人数
     **/
    public void checkInvitedCoins() {
        if (mActivity != null) {
            // This needs the code cached by loadInviteCode. With no cached code, no request is
            // made and the view gets no feedback.
            String code = SharedPreferencesUtil.getString(mActivity, "INVITE_CODE", "");
            if (!TextUtils.isEmpty(code)) {
                DataSource.checkInvitedCoins(code, new ICallback<DefInvitedBean>() {
                    @Override
                    public void onResponse(Call<DefInvitedBean> call, Response<DefInvitedBean> response) {
                        super.onResponse(call, response);
                        if (response.isSuccessful() && response != null) {
                            DefInvitedBean body = response.body();
                            if (body != null && body.getData() != null) {
                                DefInvitedBean.DataBean data = body.getData();
                                // The history count is stored under "INVITE_CODE_ACTIVE" and
                                // shown. A positive current count is passed to
                                // ShareUtils.addVipTimeSelf(true, n); for example, 3 gives
                                // addVipTimeSelf(true, 3), while 0 calls nothing.
                                int hisActive = data.getHistory_active_count();
                                int countsAdd = data.getCoins_nows_active_count();
                                if (data != null && countsAdd > 0) {
                                    ShareUtils.addVipTimeSelf(true, countsAdd);
                                }
                                SharedPreferencesUtil.setInt(mActivity, "INVITE_CODE_ACTIVE", hisActive);
                                mvpView.refreshInvitedSuccess(hisActive);
                                // The success toast appears only when both the body and its data
                                // are present; any other response is ignored silently.
                                mvpView.showToast(UiUtils.getString(R.string.invite_refresh_ok));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<DefInvitedBean> call, Throwable t) {
                        super.onFailure(call, t);
                        // A transport failure only shows the bad-network toast, and the shown
                        // count stays unchanged.
                        mvpView.showToast(UiUtils.getString(R.string.bad_network));
                    }
                });
            }
        }
    }

    // Activate an entered invitation code
    private void activeInviteCode(String code) {
        DataSource.inviteActive(code, new ICallback<DefBean>() {
            @Override
            public void onResponse(Call<DefBean> call, Response<DefBean> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    DefBean bean = response.body();
                    // The server message is logged as "null" when the body is missing.
                    Log.d("activeInviteCode", "" + (bean != null ? bean.getMsg() : null));
                    if (bean != null) {
                        if (bean.getData() != null) {
                            DefBean.DataBean data = bean.getData();
                            // An invite_result of 1 means accepted: "ALREADY_INVITED" is saved and
                            // invitedSuccess is called. Any other value only shows the server
                            // message. Because of the "" prefix, a null message is shown as the
                            // text "null".
                            if (data != null && data.getInvite_result() == 1) {
                                SharedPreferencesUtil.setBoolean(mActivity, "ALREADY_INVITED", true);
                                mvpView.invitedSuccess();
                                mvpView.showToast("" + bean.getMsg());
                            } else {
                                mvpView.showToast("" + bean.getMsg());
                            }
                            // The server may flag this user's channel as coming from an invite
                            if (data != null && data.getChannel_flag() == 1) {
                                // This uses SPUtil with the application context, not the
                                // SharedPreferencesUtil store the other keys use.
                                SPUtil.saveData(App.getInstance().getApplicationContext(), "CHANNEL_NAME", UiUtils.getString(R.string.invite));
                            }
                        } else {
                            mvpView.showToast("" + bean.getMsg());
                        }
                    }
                } else {
                    DefBean bean = response.body();
                    if (bean != null) {
                        mvpView.showToast("" + bean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<DefBean> call, Throwable t) {
                // A transport failure gives the view no feedback beyond the base callback.
                super.onFailure(call, t);
            }
        });
    }

    /**
     * The host Activity must call this from its onActivityResult, so the CallbackManager can
     * complete the Facebook share and call the share listener.
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载邀请码
     */
    public void loadInviteCode() {
        // Loading is shown first. The cached path hides it at once, and the network path hides it
        // in both callbacks.
        mvpView.showLoading();
        if (mActivity != null) {
            // A cached code skips the request entirely.
            String invitecode = SharedPreferencesUtil.getString(mActivity, "INVITE_CODE", "");
            if (!TextUtils.isEmpty(invitecode)) {
                mvpView.showInviteCode(invitecode);
                mvpView.hideLoading();
            } else {
                DataSource.getInviteCode(new ICallback<CommonData>() {
                    @Override
                    public void onResponse(Call<CommonData> call, Response<CommonData> response) {
                        super.onResponse(call, response);
                        if (mvpView != null) {
                            mvpView.hideLoading();
                        }
                        if (response != null && response.isSuccessful()) {
                            CommonData commonBeans = response.body();
                            if (commonBeans != null && commonBeans.getData() != null && commonBeans.getData().size() > 0) {
                                // Only the first element's invite_code is used.
                                String inviteCode = commonBeans.getData().get(0).getInvite_code();
                                if (!TextUtils.isEmpty(inviteCode)) {
                                    // The code is cached here, so later loads and
                                    // checkInvitedCoins use it without a request.
                                    SharedPreferencesUtil.setString(mActivity, "INVITE_CODE", inviteCode);
                                    if (mvpView != null) mvpView.showInviteCode(inviteCode);
                                } else {
                                    // A missing body, an empty list, an empty code or a non-2xx
                                    // response all show the literal text "error". That text is
                                    // never cached, so the next load asks the server again.
                                    if (mvpView != null) mvpView.showInviteCode("error");
                                }
                            } else {
                                if (mvpView != null) mvpView.showInviteCode("error");
                            }
                        } else {
                            if (mvpView != null) mvpView.showInviteCode("error");
                        }
                    }

                    @Override
                    public void onFailure(Call<CommonData> call, Throwable t) {
                        super.onFailure(call, t);
                        if (mvpView != null) {
                            mvpView.hideLoading();
                            mvpView.showInviteCode("error");
                        }
                    }
                });
            }
        }
    }

    // Invite code copy
    public void addInviteCodeCopy(View v, final String inviteCode) {
        addSubscription(RxView.clicks(v).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // The "" prefix makes a null code copy as the text "null" rather than fail.
                cm.setText("" + inviteCode);
                if (mvpView != null)
                    mvpView.showToast(UiUtils.getString(R.string.copy_code_success));
                PointEvent.youngtunes_invite_friend_cl(1, "" + inviteCode);
            }
        }));
    }
}
