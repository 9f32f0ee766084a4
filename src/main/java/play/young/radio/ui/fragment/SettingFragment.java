/*
 * A settings screen that turns taps on its rows into actions: rating the app in the store, opening
 * the About, FAQ or feedback page in a hosting activity, opening a web link, or toggling
 * background play. Its views are injected by the ButterKnife binding class, whose click listeners
 * all forward to onAction, which dispatches on the id of the tapped view. Once the view is
 * created, initSwitchButton loads the stored USER_SELF_SHOW_LOCK value into the second switch and
 * only then attaches the listener that writes later changes back.
 */
package play.young.radio.ui.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;

import play.young.radio.R;
import play.young.radio.data.DataSource;
import play.young.radio.ui.activity.SimpleBackPage;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.widget.SwitchButton;
import play.young.radio.util.D;
import play.young.radio.util.DialogUtil;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 配置页面
 *
 */
public class SettingFragment extends SubscripBaseFragment {

    /**
     * Its checked state is read on every click of this switch and copied into
     * DataSource.playBackground. A SwitchCompat toggles before its click listener runs, so
     * onAction sees the new state.
     */
    @BindView(R.id.switch_Activate)
    SwitchCompat mSwitchActivate;

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * One handler for all six bound ids. Each row case sends a tracking event with its own code
     * and then navigates. The switch case only copies the switch state and sends no event.
     */
    @OnClick({R.id.rl_rate_us, R.id.rl_About, R.id.rl_faq, R.id.rl_feedback, R.id.switch_Activate, R.id.rl_like_facebook})
    public void onAction(View v) {
        switch (v.getId()) {
            case R.id.rl_rate_us:
                gotoGP();//跳谷歌市场
                PointEvent.youngtunes_setting_cl("2");
                break;
            case R.id.switch_Activate:
                // The value goes into a static field of DataSource and is not written to
                // preferences here.
                DataSource.playBackground = mSwitchActivate.isChecked();
                break;
            case R.id.rl_About:
                PointEvent.youngtunes_setting_cl("4");
                gotoDetail(SimpleBackPage.ABOUT);
                break;
            case R.id.rl_faq:
                PointEvent.youngtunes_setting_cl("5");
                gotoDetail(SimpleBackPage.FAQ);
                break;
            case R.id.rl_feedback:
                PointEvent.youngtunes_setting_cl("6");
                gotoDetail(SimpleBackPage.FEEDBACK);
                break;
            case R.id.rl_like_facebook:
                // The link opens in whatever app handles the http URL. NEW_TASK puts that app in
                // its own task. Any exception, such as no app being able to handle the link, is
                // printed and the tap does nothing else.
                Uri uri = Uri.parse("https://www.facebook.com/example-page/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void gotoGP() {
        final String appPackageName = getContext().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Starts SimplePageActivity and passes the chosen page's value under the "BUNDLE_KEY_PAGE"
     * extra. The receiving activity must read that same key.
     */
    private void gotoDetail(SimpleBackPage pageTag) {
        Intent intent = new Intent(getActivity(), SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", pageTag.getValue());
        getActivity().startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, once the view hierarchy exists.
        initSwitchButton();
    }

    private void showSignOutDialog() {
        PointEvent.youngtunes_signout_sh();
        dialog = DialogUtil.showSignOutDialog(getActivity(), R.string.sure_to_sigin_out, R.string.cancel, R.string.ok_to_dismiss, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_signout_cl("2");
                //退出登录置空
                SPUtil.saveData(getActivity(), "LOGIN_TPID", "");
                SPUtil.saveData(getActivity(), "token", "");
                UIHelper.signOut();
                ToastUtil.showToast(getActivity(), getActivity().getString(R.string.signout));
                RxBus.getInstance().post("islogin");
                getActivity().finish();
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PointEvent.youngtunes_signout_cl("1");
                dialog.dismiss();
            }
        });
    }

    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o.equals("islogin")) {

                        }
                    }
                })
                .subscribe(RxBus.defaultSubscriber());
    }

    /**
     * isAdded is required because getActivity supplies the context for the SPUtil calls and
     * returns null once the fragment is detached.
     */
    private void initSwitchButton() {
        if (switchButton != null && isAdded()) {
            // Checked before the listener is attached, so this initial state saves nothing and
            // sends no event. It shows the saved choice, on (1) unless 2 was saved, as LockService reads it.
            switchButton.setChecked((int) SPUtil.getData(getActivity(), "USER_SELF_SHOW_LOCK", 1) != 2);
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // Saves 1 when on and 2 when off. This is the same encoding that the initial
                    // state is read from.
                    SPUtil.saveData(getActivity(), "USER_SELF_SHOW_LOCK", isChecked ? 1 : 2);
                    // "9" + "" is just "9", so the event code is "8" when the switch turns on and
                    // "9" when it turns off.
                    PointEvent.youngtunes_setting_cl(isChecked ? "8" : "9" + "");
                    D.log("lock===================isChecked=" + isChecked);
                }
            });
        }
    }

}
