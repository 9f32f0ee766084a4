/*
 * Offers two buttons after a coin check. "Get free" records a point event, closes the dialog and
 * opens the main activity with argument 3. "Cancel" only closes. Each click stream keeps the first
 * click in any 3-second window and is registered through addDisposable.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UIHelper;

public class NeedCoinsDialog extends BaseDialog {
    @BindView(R.id.btn_get_free)
    Button btnGetFree;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    public NeedCoinsDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_need_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // throttleFirst keeps the first tap and drops further taps for 3 seconds, so the event is
        // logged and navigation starts once per burst.
        addDisposable(RxView.clicks(btnGetFree).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PointEvent.youngtunes_coins_noenouth_cl(1);
                        if (isShowing()) {
                            // The dialog is closed before the main activity is launched.
                            dismiss();
                        }
                        UIHelper.goMainActivity(context, 3);
                    }
                })
        );
        // Cancel is throttled the same way; the isShowing check keeps it from calling dismiss on a
        // dialog that is already gone.
        addDisposable(RxView.clicks(btnCancel).throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                })
        );
    }
}
