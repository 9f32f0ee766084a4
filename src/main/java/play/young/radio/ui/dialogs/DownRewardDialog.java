/*
 * A centered dialog that offers to play a rewarded video ad that the caller has already created
 * and passes in. The constructor fills the shared pandora_box layout with fixed download texts. It
 * enables the watch button right away and hides the spinner, because this dialog does no loading
 * of its own. Tapping watch plays the ad if it is loaded and closes the dialog either way. The
 * close icon notifies an optional ICloseListener and then closes the dialog.
 */
package play.young.radio.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import play.young.radio.R;
import play.young.radio.util.DevicesUtils;

public class DownRewardDialog extends Dialog {
    private Context context;
    private ICloseListener closeMe;
    @BindView(R.id.tv_gowatch)
    TextView tvGoWatch;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_submsg)
    TextView tvSubMsg;
    private String name;
    private RewardedVideoAd mRewardedVideoAd;
    private String youtubeId;

    public DownRewardDialog(Context context,
                            RewardedVideoAd mRewardedVideoAd,
                             String youtubeId,String name) {
        super(context, R.style.LocatonDialogStyle);
        this.context = context;
        this.youtubeId = youtubeId;
        this.mRewardedVideoAd = mRewardedVideoAd;
        this.name = name;
        Window window = getWindow();
        // requestFeature must come before setContentView; Android throws if window features are
        // requested after content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.pandora_box);
        // Binding has to follow setContentView, since the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this, this);
        tvTitle.setText(R.string.music_down_go_watch);
        tvMsg.setText(R.string.music_down_msg);
        tvSubMsg.setText(R.string.music_down_sub_msg);
        tvGoWatch.setEnabled(true);
        // The ad is assumed ready, so the button starts enabled and the spinner stays hidden.
        progressBar.setVisibility(View.GONE);
    }

    @OnClick(R.id.ll_go_watch)
    public void onWatchClickListener() {
        // The button is disabled before anything else, and the dialog is dismissed even when
        // isLoaded() is false. A tap on an unloaded ad therefore just closes the dialog without
        // playing anything.
        tvGoWatch.setEnabled(false);
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseclickListener() {
        // The close listener is optional; when none was set, the dialog simply dismisses.
        if (closeMe != null) {
            closeMe.onClickListener();
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed after super.show() so the sizing applies to the window now
        // on screen. Width is 80% of the screen: on a 1080 px screen, 1080 * 8 = 8640, and 8640 /
        // 10 = 864 px, since the multiply runs before the integer divide.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DevicesUtils.getScreenWidth(context) * 8 / 10;
        getWindow().setAttributes(params);
    }

    public void setCloseMe(ICloseListener closeMe) {
        this.closeMe = closeMe;
    }

    /**
     * Callback for the close icon only; watching the ad does not trigger it.
     */
    public interface ICloseListener {
        void onClickListener();
    }
}
