/*
 * Shows a two-button dialog. The turn-off button stores the value 2 under "USER_SELF_SHOW_LOCK"
 * through SPUtil, finishes the hosting Activity and closes the dialog, while cancel only closes
 * it. Both buttons are observed as RxView click streams registered with addDisposable.
 */
package play.young.radio.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.util.SPUtil;

/**
 * Just for lock screen
 */
public class TurnOffLockDialog extends BaseDialog {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_turn_off)
    Button btnTurnOff;

    public TurnOffLockDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_lock_off;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // throttleFirst passes the first click and drops any others within the next 3 seconds, so
        // a double tap cannot save and finish twice.
        addDisposable(RxView.clicks(btnTurnOff).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {

                // The preference write and the finish happen only when the dialog was built with
                // an Activity context; otherwise the button just dismisses.
                if (context instanceof Activity) {
                    SPUtil.saveData(context, "USER_SELF_SHOW_LOCK", 2);
                    ((Activity) context).finish();
                }

                if (isShowing()) {
                    dismiss();
                }
            }
        }));

        addDisposable(RxView.clicks(btnCancel).throttleFirst(3, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (isShowing()) {
                    dismiss();
                }
            }
        }));
    }
}
