package play.young.radio.mvp.other;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import play.young.radio.R;
import play.young.radio.base.StateView;
import play.young.radio.mvp.presenters.BasePresenter;
import play.young.radio.ui.dialogs.ProgressDialogs;

/**
 * A page with a presenter. mActivity is set on attach, the presenter is created on create and
 * released on destroy; the view of provideContentViewId is bound by Butter Knife and covered by
 * mStateView. Subclasses call loadData themselves when their views are ready.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected Activity mActivity;
    protected P mPresenter;
    protected StateView mStateView;
    private ProgressDialogs progressDialog;

    protected abstract P createPresenter();

    protected abstract int provideContentViewId();

    protected abstract void loadData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(provideContentViewId(), container, false);
        ButterKnife.bind(this, view);
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(view);
        mStateView = StateView.inject(root, 0);
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                onRetryClickListener();
            }
        });
        return root;
    }

    /**
     * Called when the retry message of mStateView is tapped; it shows loading, and subclasses
     * load again.
     */
    protected void onRetryClickListener() {
        mStateView.showLoading();
    }

    /**
     * Shows the progress dialog with the text resId, or the loading text for 0. Null when the
     * page has no live activity.
     */
    public ProgressDialogs showProgressDialog(@StringRes int resId) {
        if (mActivity == null || mActivity.isFinishing()) {
            return null;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialogs(mActivity);
        }
        progressDialog.setText(resId == 0 ? R.string.text_loading : resId);
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        if (mPresenter != null) {
            mPresenter.onUnsubscribe();
        }
        super.onDestroy();
    }
}
