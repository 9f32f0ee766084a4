/*
 * Shows a dialog offering VIP access with a buy and a cancel button, reporting the choice to an
 * optional listener and then closing. The tip text is chosen in onCreate from the isDown flag
 * given at construction.
 */
package play.young.radio.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import play.young.radio.R;

public class GetVipDialog extends BaseDialog{

    @BindView(R.id.tv_get_free)
    TextView tvBuy;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    private IBuyVipListener listener;

    /**
     * Read in onCreate: true shows the download-feature tip, false the buy tip; the two-argument
     * constructor leaves it false.
     */
    private boolean isDown = false;  // down apk tip


    public GetVipDialog(Context context,IBuyVipListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
    }

    public GetVipDialog(Context context,boolean isDown,IBuyVipListener listener) {
        super(context,R.style.NoBackGroundDialog);
        this.listener = listener;
        this.isDown = isDown;
    }

    @Override
    public int provideLayoutId() {
        return R.layout.layout_free_trial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(isDown) {
            tvTip.setText(R.string.vip_down_feature);
        }
        else {
            tvTip.setText(R.string.buy_dialog_tip);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel reports to the listener only while the dialog is showing, so a late click
                // after dismissal reports nothing.
                if (isShowing()) {
                    if (listener != null) {
                        listener.onCancelClickListener();
                    }
                    dismiss();
                }
            }
        });

        tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike cancel, buy reports to the listener even if the dialog is no longer
                // showing, then dismisses only if it still is.
                if(listener!=null)
                {
                    listener.onBuyClickListener();
                }
                if(isShowing())
                    dismiss();
            }
        });


    }



    /**
     * Callbacks for the two buttons; each runs before the dialog is dismissed.
     */
    public interface IBuyVipListener{

        void onBuyClickListener();
        void onCancelClickListener();
    }


}
