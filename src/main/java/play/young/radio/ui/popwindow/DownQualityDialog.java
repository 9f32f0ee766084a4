/*
 * Builds a dialog from layout_down_quality holding an ad container and three rows, each with a
 * label and a checkbox. The constructor inflates the layout and looks up the views into
 * package-visible fields. show() then animates the window, widens it to the screen width and pins
 * it to the bottom center. Back press and an outside tap both cancel it.
 */
package play.young.radio.ui.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import play.young.radio.R;
import play.young.radio.util.DevicesUtils;

public class DownQualityDialog extends Dialog {
    private Context context;

    LinearLayout mAdCtn;
    LinearLayout mOrdinary;
    TextView tvOri;
    CheckBox ckbOri;
    LinearLayout mMedium;
    TextView tvMedium;
    CheckBox ckbMed;
    LinearLayout mHeigher;
    TextView tvHeigher;
    CheckBox ckbHeigh;

    public DownQualityDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
        setAttrs();
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once the dialog window exists.
        // setAttributes pushes the new width and height to that window.
        super.show();
        Window dialogWindow = this.getWindow();
        dialogWindow.setWindowAnimations(R.style.mypopwindow_anim_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DevicesUtils.getScreenWidth(context);
        // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the window height follows its
        // content.
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private void setAttrs() {
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_down_quality, null, false);
        // requestWindowFeature must come before setContentView, since the window refuses feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        initView(view);
    }

    private void initView(View view) {
        mAdCtn = (LinearLayout) view.findViewById(R.id.native_ad_ctn);
        mOrdinary = (LinearLayout) view.findViewById(R.id.ll_fluent);
        tvOri = (TextView) view.findViewById(R.id.tv_fluent);
        ckbOri = (CheckBox) view.findViewById(R.id.cb_choose1);
        mMedium = (LinearLayout) view.findViewById(R.id.ll_standard);
        tvMedium = (TextView) view.findViewById(R.id.tv_standard);
        ckbMed = (CheckBox) view.findViewById(R.id.cb_choose2);
        mHeigher = (LinearLayout) view.findViewById(R.id.ll_high);
        tvHeigher = (TextView) view.findViewById(R.id.tv_high);
        ckbHeigh = (CheckBox) view.findViewById(R.id.cb_choose3);
    }
}
