/*
 * Shows a coin balance page: it binds its buttons and labels, hands each button to
 * CoinsFragPresenter to wire its click behaviour, and renders what the presenter sends back
 * through the ICoinsFragView callbacks. onViewCreated first calls loadData, which asks the
 * presenter for the coin data and the invite label's visibility, and then attaches the click
 * handlers. initDatas fills in both counts, hides the rating row once the user has rated, and
 * shows the VIP and humor countdowns only for the states that are active. When the page becomes
 * visible, the counts currently on screen are read back from the labels and passed to PointEvent.
 */
package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import play.young.radio.R;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.CoinsFragPresenter;
import play.young.radio.mvp.views.ICoinsFragView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.ToastUtil;

@Deprecated
public class CoinsFragment extends BaseFragment<CoinsFragPresenter> implements ICoinsFragView {

    /**
     * Passed unchanged as the second argument of setTapGetClick; the presenter decides how it is
     * used.
     */
    private static final int MAX_COUNT_TIME = 20;
    @BindView(R.id.btn_use_coins) Button btnUseCoins;
    @BindView(R.id.btn_check) Button btnCheck;
    @BindView(R.id.btn_tap_get) Button btnTap;
    @BindView(R.id.btn_watch_video) Button btnWatchVideo;
    @BindView(R.id.btn_rate_star) Button btnRateStar;
    @BindView(R.id.btn_invite) Button btnInvite;

    @BindView(R.id.tv_coins) TextView tvCurrentCoins;
    @BindView(R.id.tv_coins_received) TextView tvTodayRec;
    @BindView(R.id.tv_invite) TextView tvInvite;

    @BindView(R.id.ll_vip_or_humor) LinearLayout vHumorOrVip;
    @BindView(R.id.tv_vip_seconds) TextView tvVipTime;
    @BindView(R.id.tv_humor_seconds) TextView tvHumorTime;

    @BindView(R.id.ll_rate_star) View rateView;
    @BindView(R.id.divide_rate) View dividerRate;


    /**
     * No arguments bundle is set, so the fragment needs no saved input to rebuild.
     */
    public static CoinsFragment newInstance() {

        CoinsFragment contentFragment = new CoinsFragment();
        return contentFragment;
    }

    @Override
    protected CoinsFragPresenter createPresenter() {
        return new CoinsFragPresenter(mActivity, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.layout_coins_frag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Data requests go out before the click handlers are attached, and both rely on the bound
        // views being present at this point.
        loadData();
        mPresenter.setHowToUseClick(btnUseCoins);
        mPresenter.setDayCheckClick(btnCheck);
        mPresenter.setTapGetClick(btnTap, MAX_COUNT_TIME);
        mPresenter.setWatchVideoPreparing();
        mPresenter.setWatchVideoClick(btnWatchVideo);
        mPresenter.setRateStarClick(btnRateStar);
        mPresenter.setMarqueeInvite(tvInvite);
        mPresenter.setInviteClick(btnInvite);
    }

    @Override
    protected void loadData() {
        mPresenter.loadCoins();
        mPresenter.showInviteViewOrNot(tvInvite);
    }


    @Override
    public void showLoading() {
        showProgressDialog(0);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


    @Override
    public void setWatchVideoEnable(boolean enable) {
        // Bound fields are nulled when the views are unbound, so a presenter callback arriving
        // after teardown does nothing here.
        if (btnWatchVideo != null) {
            btnWatchVideo.setEnabled(enable);
            // An enabled button shows the watch-video coins text, and a disabled one shows the
            // preparing text instead.
            if (enable) {
                btnWatchVideo.setText(R.string.watch_video_coins);
            } else {
                btnWatchVideo.setText(R.string.preparing);
            }
        }
    }

    @Override
    public void initDatas(int currentCoins, int todayCoins, boolean hasRated,
                          boolean isVip, long vipStart, boolean isHumor,
                          long humorStart) {
        if (tvCurrentCoins != null) {
            // Concatenating with an empty string turns the int into text, so 35 is shown as "35".
            tvCurrentCoins.setText("" + currentCoins);
        }
        if (tvTodayRec != null) {
            tvTodayRec.setText("" + todayCoins);
        }
        switchShowRate(hasRated);
        // The container is hidden only when neither state is active; for example isVip true and
        // isHumor false keeps it visible, shows the VIP line and hides the humor line.
        if (!isVip && !isHumor) {
            vHumorOrVip.setVisibility(View.GONE);
        } else {
            vHumorOrVip.setVisibility(View.VISIBLE);
        }
        if (isVip) {
            tvVipTime.setVisibility(View.VISIBLE);
            // The presenter drives the VIP countdown on this label, starting from vipStart.
            mPresenter.setVipCountDown(tvVipTime, vipStart);
        } else {
            tvVipTime.setVisibility(View.GONE);
        }

        if (isHumor) {
            tvHumorTime.setVisibility(View.VISIBLE);
            mPresenter.setHumorCountDown(tvHumorTime, humorStart);
        } else {
            tvHumorTime.setVisibility(View.GONE);
        }
    }

    /**
     * Once rated, both the rate row and its divider are hidden together so no stray divider is
     * left behind.
     */
    private void switchShowRate(boolean hasRate) {
        dividerRate.setVisibility(hasRate ? View.GONE : View.VISIBLE);
        rateView.setVisibility(hasRate ? View.GONE : View.VISIBLE);
    }


    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped, and nothing is shown once the fragment has no
        // activity.
        if (!TextUtils.isEmpty(msg) && mActivity != null) {
            ToastUtil.showToast(mActivity, msg);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the views are bound or after they are unbound, so each count falls
        // back to "0" when its label is null.
        if (isVisibleToUser) {
            String current = "0";
            String today = "0";
            if (tvCurrentCoins != null) {
                current = tvCurrentCoins.getText().toString();
            }
            if (tvTodayRec != null) {
                today = tvTodayRec.getText().toString();
            }

            // The values passed are the labels' current text, so before initDatas runs they are
            // whatever text the layout starts with.
            PointEvent.youngtunes_coins_sh(current, today);
        }
    }
}
