/*
 * Screen that explains how to use coins, with buttons for 24 hour VIP and for the humor option
 * plus a download tip. The presenter wires the buttons and reads the current status. It calls back
 * through the IUseCoinsView methods to enable the buttons, show toasts and show the download tip.
 */
package play.young.radio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import play.young.radio.R;
import play.young.radio.mvp.other.MvpActivity;
import play.young.radio.mvp.presenters.UseCoinsPresenter;
import play.young.radio.mvp.views.IUseCoinsView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UiUtils;

@Deprecated
public class UseCoinsActivity extends MvpActivity<UseCoinsPresenter> implements IUseCoinsView {

    @BindView(R.id.btn_get24vip)
    Button btn24Vip;

    @BindView(R.id.btn_humor)
    Button btnHumor;

    @BindView(R.id.btn_down)
    Button btnDown;

    @BindView(R.id.ll_down_tip)
    View vDownTip;

    @BindView(R.id.ll_down)
    View vDowntip3;

    @Override
    protected UseCoinsPresenter createPresenter() {
        // mvpPresenter is used in onCreate only after super.onCreate, which must have created it
        // by then.
        return new UseCoinsPresenter(this, this);
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_use_coins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolBar(UiUtils.getString(R.string.how_to_use_title));
        // Logs an event each time the screen is created.
        PointEvent.youngtunes_coin_consume_sh();

        // Status is loaded before the buttons are wired, so initDatas can set their enabled state.
        mvpPresenter.initStatus();

        mvpPresenter.set24VipClick(btn24Vip);

        mvpPresenter.setHumorVipClick(btnHumor);

        mvpPresenter.setDownShowOrNot(vDownTip);

    }

    @Override
    public void initDatas(boolean isVip, boolean isHumors) {
        // A benefit the user already has disables its button; for example, isVip true makes
        // btn24Vip unclickable.
        btn24Vip.setEnabled(!isVip);

        btnHumor.setEnabled(!isHumors);
    }

    @Override
    public void showToast(String msg) {
        // Null or empty messages produce no toast.
        if(!TextUtils.isEmpty(msg))  ToastUtil.showToast(this, msg);
    }

    @Override
    public void showIndexDownTip(boolean showIndexTip) {
        // Only ever shows the tip; false leaves its current visibility as is.
        if(showIndexTip) vDowntip3.setVisibility(View.VISIBLE);
    }

}
