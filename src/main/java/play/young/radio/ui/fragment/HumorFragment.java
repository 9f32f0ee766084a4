package play.young.radio.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import play.young.radio.R;
import play.young.radio.mvp.other.BaseFragment;
import play.young.radio.mvp.presenters.HumorPresenter;
import play.young.radio.mvp.views.IHumorFragView;
import play.young.radio.util.PointEvent;
import play.young.radio.util.UiUtils;

/**
 * The humors tab: locked until the user spends coins on it (or has the coin VIP). The lock shows
 * the price, a "remember" choice, unlock and "get free coins"; HumorPresenter does the rest.
 */
public class HumorFragment extends BaseFragment<HumorPresenter> implements IHumorFragView {

    private View llLock;
    private View tvUnlocked;
    private Button btnUnlock;

    public static HumorFragment newInstance() {
        return new HumorFragment();
    }

    @Override
    protected HumorPresenter createPresenter() {
        return new HumorPresenter(mActivity, this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_humor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llLock = view.findViewById(R.id.ll_humor_lock);
        tvUnlocked = view.findViewById(R.id.tv_humor_unlocked);
        btnUnlock = (Button) view.findViewById(R.id.btn_humor_unlock);
        ((TextView) view.findViewById(R.id.tv_humor_tip)).setText(getString(R.string.screens_humor_tip,
                UiUtils.getInteger(R.integer.humor_hours), UiUtils.getInteger(R.integer.expand_humor)));
        mPresenter.initLockClick(llLock);
        mPresenter.setConsumeListener(btnUnlock, (CheckBox) view.findViewById(R.id.cb_humor_remember));
        mPresenter.setGetFreeClick((Button) view.findViewById(R.id.btn_humor_get_free));
        loadData();
    }

    @Override
    protected void loadData() {
        if (mPresenter != null) {
            mPresenter.loadStatus();
        }
    }

    /**
     * isLock1: unlocked by the coin VIP or an earlier unlock; isLock2: enough coins to unlock;
     * isLock3: the user chose to unlock with coins without asking again.
     */
    @Override
    public void initHumLockViews(boolean isLock1, boolean isLock2, boolean isLock3) {
        if (llLock == null) {
            return;
        }
        llLock.setVisibility(isLock1 ? View.GONE : View.VISIBLE);
        tvUnlocked.setVisibility(isLock1 ? View.VISIBLE : View.GONE);
        if (isLock1) {
            return;
        }
        btnUnlock.setEnabled(isLock2);
        if (isLock2 && isLock3) {
            btnUnlock.performClick();
        } else {
            PointEvent.youngtunes_humor_pop_sh();
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        llLock = null;
        tvUnlocked = null;
        btnUnlock = null;
    }
}
