/*
 * Follow-up dialog whose single button checks whether a given app package is installed. If it is,
 * the button opens a share of a bundled drawable restricted to that package and notifies an
 * optional listener. Otherwise it shows a not-installed toast. Either way the dialog then closes.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

public class ShareIniDialog extends BaseDialog {
    public ShareIniDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_share_ini_dlg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDisposable(RxView.clicks(tvGoIni).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The install check comes first because an intent restricted to a missing
                        // package would have no app to open.
                        if (verificaInstagram(context)) {
                        createInstagramIntent(context);
                        // The listener is optional; ShareDialog opens this dialog without setting
                        // one.
                        if(listener!=null){listener.onGoInstgram();}

                    } else {
                            ToastUtil.showToast(context, UiUtils.getString(R.string.ini_not_install));

                        }
                        // Dismisses only while the dialog is still showing.
                        if (isShowing()) {
                            dismiss();
                        }

                    }
                }));

    }

    private void createInstagramIntent(Context context) {
        String type = "image/*";
        Intent share = new Intent("android.intent.action.SEND");
        share.setType(type);
        // The shared content is a URI for a drawable bundled with this app. setPackage below
        // narrows the chooser to the single target app.
        Uri uri = DevicesUtils.getResourceUri(R.drawable.bg_guide, context.getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setPackage("com.instagram.android");
        context.startActivity(Intent.createChooser(share, "Share to"));

    }

    private boolean verificaInstagram(Context context) {

        boolean installed;

        try {
            // getApplicationInfo throws NameNotFoundException when the package is absent, and that
            // exception is the only signal used. Flags of 0 request no extra data.
            context.getPackageManager().getApplicationInfo("com.instagram.android", 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    @BindView(R.id.tv_go_ini) TextView tvGoIni;
    @BindView(R.id.tv_msg) TextView tvMsg;
    @BindView(R.id.tv_title) TextView tvTitle;

    ICallBackDown listener;
    public ICallBackDown getListener() {
        return listener;
    }

    public void setListener(ICallBackDown listener) {
        this.listener = listener;
    }
    public interface ICallBackDown{
        void onGoInstgram();
    }


}
