/*
 * A rewarded-video dialog that loads its own ad and reports back whether downloads may go ahead.
 * The constructor gets the rewarded ad instance from MobileAds, registers this dialog as its
 * listener and starts a load. While loading, the spinner shows and the watch button is disabled;
 * onRewardedVideoAdLoaded reverses both, and a tap then shows the ad. onRewarded only sets a flag,
 * and the listener learns the outcome when the ad closes. A failed load grants downloads right
 * away. The close icon, ad close, load failure and dismiss each destroy the ad and clear the
 * field, which is why later handlers check it for null.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import play.young.radio.R;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;

public class DownRewardDialog2 extends Dialog implements RewardedVideoAdListener {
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
    private Context context;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Starts false and becomes true only in onRewarded; onRewardedVideoAdClosed reads it to decide
     * whether to grant downloads.
     */
    private boolean enable =false;
    private IRewardCloseStationListener listener;

    public DownRewardDialog2(Context context) {
        super(context, R.style.LocatonDialogStyle);
        this.context = context;
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.pandora_box);
        ButterKnife.bind(this, this);
        tvTitle.setText(R.string.music_down_go_watch);
        tvMsg.setText(R.string.music_down_msg);
        tvSubMsg.setText(R.string.music_down_sub_msg);
        // Stays disabled until onRewardedVideoAdLoaded runs, so the user cannot tap before an ad
        // exists.
        tvGoWatch.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        // The listener is registered before loadAd, so load success or failure reaches this
        // dialog.
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
    }

    private void  loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build());
    }

    @OnClick(R.id.ll_go_watch)
    public void onWatchClickListener() {
        tvGoWatch.setEnabled(false);
        // The null check covers an ad that a failed load, the close icon or dismiss has already
        // destroyed.
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseclickListener() {
        if(context != null && mRewardedVideoAd != null){
            // The field is cleared here, so the dismiss override below skips its own destroy step.
            mRewardedVideoAd.destroy(context);
            mRewardedVideoAd = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = DevicesUtils.getScreenWidth(context) * 8 / 10;
        getWindow().setAttributes(params);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        D.log("onRewarded! currency: " + reward.getType() + "  amount: " +
                reward.getAmount());
        // Only records that a reward was earned; the grant happens later, when the ad closes.
        enable =true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        D.log("onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        D.log("onRewardedVideoAdClosed");
        // Downloads are granted only if onRewarded fired first. Closing the ad early dismisses the
        // dialog without calling the listener.
        if(enable&&listener!=null){
            listener.canDownVideos(true);
        }
        if(context != null){
            mRewardedVideoAd.destroy(context);
            mRewardedVideoAd = null;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        D.log("onRewardedVideoAdFailedToLoad" + errorCode);
        if(context != null && mRewardedVideoAd != null){
            mRewardedVideoAd.destroy(context);
            mRewardedVideoAd = null;
        }
        // A failed load still reports true, so the user is not held back when no ad can be shown.
        if(listener != null){
            listener.canDownVideos(true);
        }
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        D.log("onRewardedVideoAdLoaded");
        // Switches the UI from loading to ready: the spinner is hidden and the watch button is
        // enabled.
        progressBar.setVisibility(View.GONE);
        tvGoWatch.setEnabled(true);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        D.log("onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        D.log("onRewardedVideoStarted");
    }

    public void setListener(IRewardCloseStationListener listener) {
        this.listener = listener;
    }
    @Override
    public void dismiss() {
        // This runs on every dismissal, including a back-button cancel since the dialog is
        // cancelable, so the ad is released however the dialog closes.
        if(context != null && mRewardedVideoAd != null){
            mRewardedVideoAd.destroy(context);
            mRewardedVideoAd = null;
        }
        super.dismiss();
    }

    public interface IRewardCloseStationListener {
        /**
         * The shown callers always pass true.
         */
        void canDownVideos(boolean canPlay);
    }

}
