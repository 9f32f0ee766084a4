/*
 * Shows the about screen: it fills in the version label, reports a view event, and sends taps on
 * the update and privacy rows to event reporting and the policy page. Repeated taps on the logo
 * and on the tv view drive two separate counters held in fields. As each counter nears its
 * threshold it shows a countdown toast, and at the threshold it opens a dialog whose dismiss
 * listener resets that counter to zero. The second dialog reads and stores a list choice under the
 * SUPER_VIP_TEST preference key, and the generated binding class wires all click handlers.
 */
package play.young.radio.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrorio.mintubeapp.utils.RxBus;

import play.young.radio.R;
import play.young.radio.base.BaseFragment;
import play.young.radio.ui.activity.SimpleBackPage;
import play.young.radio.ui.activity.SimplePageActivity;
import play.young.radio.ui.dialogs.ModeSwitchDialog;
import play.young.radio.util.PointEvent;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ToastUtil;
import play.young.radio.util.UIHelper;
import play.young.radio.util.UiUtils;
import play.young.radio.util.VersionUtil;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.privacy)
    View policy;
    @BindView(R.id.checkupdate)
    View mUpdate;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    /**
     * Logo tap count: it rises until the mode dialog opens at 5 and returns to 0 only when that
     * dialog is dismissed, so taps past 5 do nothing until then.
     */
    private int count = 0;
    /**
     * Tap count for the tv view, kept the same way with a threshold of 10.
     */
    private int countVIP = 0;
    long mPreTime = 0;
    /**
     * Index picked in the single-choice dialog, written by the item listener and read by the
     * confirm button; it starts at 1 and keeps its last value between dialogs.
     */
    int choosed = 1;

    @OnClick({R.id.img_logo, R.id.tv})

    public void onOpenBackGroundPlay(View view) {
        switch (view.getId()) {
            case R.id.img_logo:
                count++;
                // Taps 3 and 4 show a countdown, so count 3 shows 2 and count 4 shows 1; isAdded
                // guards getResources, which needs an attached fragment.
                if (count > 2 && count < 5) {
                    if (isAdded()) {
                        String tip = String.format(getResources().getString(R.string.click_open_background_play), (5 - count) + "");
                        ToastUtil.showToast(getActivity(), tip);
                    }

                } else if (count == 5) {
                    // The dismiss listener is attached after show, and the counter stays at 5
                    // until the dialog closes.
                    ModeSwitchDialog dialog = new ModeSwitchDialog(getActivity());
                    dialog.show();
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            AboutFragment.this.count = 0;
                        }
                    });
                    RxBus.getInstance().post(true);
                }
                break;
            case R.id.tv:
                if (getActivity() != null) {
                    countVIP++;
                    // Taps 4 through 9 count down from 6 to 1, and tap 10 opens the dialog.
                    if (countVIP > 3 && countVIP < 10) {
                        if (isAdded()) {
                            String tip = String.format(getResources().getString(R.string.click_open_super_vip_play), (10 - countVIP) + "");
                            ToastUtil.showToast(getActivity(), tip);
                        }
                    } else if (countVIP == 10) {
                        AlertDialog dialog = showSuperVip();
                        // The listener is set before show, so closing the dialog through either
                        // button resets countVIP.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                AboutFragment.this.countVIP = 0;
                            }
                        });
                        dialog.show();
                    }
                }
                break;
        }
    }

    private AlertDialog showSuperVip() {
        // The stored choice, or 1 when nothing has been saved, becomes the preselected item.
        final int choose = (int) SPUtil.getData(UiUtils.getContext(), "SUPER_VIP_TEST", 1);
        final String[] choise = getResources().getStringArray(R.array.back_choices);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.super_vip)
                .setCancelable(false)
                .setSingleChoiceItems(choise, choose, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        choosed = which;
                    }
                }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A -1 index is replaced by the stored choice before it is saved and used
                        // to index choise for the toast.
                        if (choosed == -1) {
                            choosed = choose;
                        }
                        SPUtil.saveData(getContext(), "SUPER_VIP_TEST", choosed);
                        ToastUtil.showToast(getContext(), getResources().getString(R.string.choose_super_vip_tip) + choise[choosed]);
                    }
                }).setNegativeButton(R.string.cancel, null)
                .create();
        return dialog;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label is "V" followed by the version name.
        tv_version.setText("V" + VersionUtil.getVersionName(getContext()));
        PointEvent.youngtunes_about_sh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @OnClick({R.id.checkupdate, R.id.privacy})
    public void onClickAction(View view) {
        switch (view.getId()) {
            // The update row only reports event code 2, while privacy reports code 1 and then
            // opens the policy page through UIHelper.
            case R.id.checkupdate:
                PointEvent.youngtunes_about_cl("2");
                break;
            case R.id.privacy:
                PointEvent.youngtunes_about_cl("1");
                UIHelper.gotoPolicy(getActivity());
                break;
        }
    }

    /**
     * Builds an intent for SimplePageActivity that carries the POLICY page value and an args
     * bundle titled with the app name, then starts it from the given context.
     */
    private void gotoPolicy(Context context) {
        Bundle ReportInfo = new Bundle();
        ReportInfo.putString("BUNDLE_KEY_TITLE", getString(R.string.app_name_bold));
        Intent intent = new Intent(context, SimplePageActivity.class);
        intent.putExtra("BUNDLE_KEY_PAGE", SimpleBackPage.POLICY.getValue());
        intent.putExtra("BUNDLE_KEY_ARGS", ReportInfo);
        context.startActivity(intent);
    }
}
