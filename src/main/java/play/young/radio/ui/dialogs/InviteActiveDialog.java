/*
 * Collects an invite code and submits it for verification. Taps on the verify button are
 * throttled; a non-empty code starts the request and the dialog closes at once, so the outcome
 * shows only as toasts, stored preferences and the listener call. A confirmed invite stores that
 * the user was invited, adds VIP time and notifies the listener; a channel flag in the response
 * separately saves an invite channel name.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.DefBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;
import play.young.radio.util.SharedPreferencesUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

import retrofit2.Call;
import retrofit2.Response;

public class InviteActiveDialog extends BaseDialog{

    @BindView(R.id.edt_code)
    EditText edtCode;

    @BindView(R.id.tv_verify)
    TextView tvverify;

    private IVerifyListener listener;

    public InviteActiveDialog(Context context,IVerifyListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_active_invidecode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // throttleFirst lets the first tap through and drops any others for the next 3 seconds;
        // the subscription is handed to addDisposable.
        addDisposable(RxView.clicks(tvverify).throttleFirst(3,TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String code = edtCode.getText().toString();
                if(!TextUtils.isEmpty(code)){
                    activeInviteCode(code);
                }
                // The dialog closes on every tap that passes the throttle, even with an empty
                // code, in which case no request is sent.
                if(isShowing())
                    dismiss();
            }
        }));

    }

    @Override
    public void show() {
        super.show();
        // Opens the soft keyboard for the code field each time the dialog is shown.
        UiUtils.showSoftInputMethod(context,edtCode);

    }

    /** 激活验证 */
    private void activeInviteCode(String code){
        // The response can arrive after the dialog has closed; the callback uses only the context,
        // the listener and stored preferences, never the views.
        DataSource.inviteActive(code,new ICallback<DefBean>(){
            @Override
            public void onResponse(Call<DefBean> call, Response<DefBean> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()){
                    final DefBean bean =  response.body();
                    Log.d("activeInviteCode",(bean!=null?bean.getMsg():null)+"");
                    if(bean!=null)
                    {
                        if(bean.getData()!=null)
                        {
                            DefBean.DataBean bean1 = bean.getData();
                            if(null!=bean1){
                                // 邀请码验证成功
                                if (bean1.getInvite_result() == 1&&bean.getMsg()!=null&&bean.getMsg().equals("success!")){
                                    // The ALREADY_INVITED flag is stored as true first, then
                                    // addVipTimeSelf(true, 1) is called, and only then is the
                                    // listener notified.
                                    SharedPreferencesUtil.setBoolean(App.getInstance().getApplicationContext() ,
                                            "ALREADY_INVITED", true);
                                    ShareUtils.addVipTimeSelf(true,1);
                                    if(listener!=null)
                                    {
                                        listener.onVerifyedListener();
                                    }
                                    ToastUtil.showToast(context, ""+bean.getMsg());
                                }else {
                                    ToastUtil.showToast(context, ""+bean.getMsg());
                                }
                                // The channel name is saved whenever channel_flag is 1, whether or
                                // not the invite itself succeeded.
                                if(bean1.getChannel_flag()==1)
                                {
                                    SPUtil.saveData(App.getInstance().getApplicationContext(),"CHANNEL_NAME",UiUtils.getString(R.string.invite));
                                }
                            }
                            else
                            {
                                ToastUtil.showToast(context, ""+bean.getMsg());

                            }
                        }
                        else
                        {
                            ToastUtil.showToast(context, ""+bean.getMsg());
                        }
                    }
                }else {
                    DefBean bean =  response.body();
                    if(bean!=null)
                    {
                        ToastUtil.showToast(context, ""+bean.getMsg());
                    }

                }
            }
            @Override
            public void onFailure(Call<DefBean> call, Throwable t) {
                // Network failures get only the base ICallback handling; no toast is shown here.
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Called once an invite is confirmed, after the invited flag is stored and VIP time is added.
     */
    public interface IVerifyListener{
        void onVerifyedListener();
    }
}
