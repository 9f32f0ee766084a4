/*
 * Runs a lock-screen player shown over the keyguard, with a clock, playback controls for the
 * shared AudioPlayer, and a native ad. onCreate sets window flags, starts a self-reposting clock
 * update on a handler, and requests an ad whose ready callback fills the placeholder through
 * showNativeAd. It also registers a player listener that swaps the play/pause button and a loading
 * spinner. onDestroy undoes each step: it stops the clock, destroys the ad and removes the
 * listener. Back presses are consumed.
 */
package play.young.radio.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.localplayer.AudioPlayer;
import play.young.radio.localplayer.Music;
import play.young.radio.localplayer.OnPlayerEventListener;
import play.young.radio.ui.dialogs.TurnOffLockDialog;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.HandlerUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;

public class MyLocalLockScreenActivity extends BaseActivity {

    @BindView(R.id.lock_time)
    TextView mTime;

    @BindView(R.id.lock_date)
    TextView mDate;

    /**
     * Drives the clock; updateRunnable reposts itself here, so it must be removed in onDestroy.
     */
    private Handler mHandler;

    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_bkg)
    ImageView ivBkg;
    @BindView(R.id.iv_pre_music)
    ImageView ivPreMusic;
    @BindView(R.id.iv_pause_music)
    ImageView ivPauseMusic;
    @BindView(R.id.iv_next_music)
    ImageView ivNextMusic;
    @BindView(R.id.control_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.ll_lock_time)
    LinearLayout llLockTime;

    private AdInfo mAdInfo;
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    private RelativeLayout adParent;
    private View adView;
    /**
     * Held in a field so onDestroy can unregister the same instance from the shared AudioPlayer.
     */
    private OnPlayerEventListener mPlayerEventListener;
    @BindView(R.id.mediaViewPlaceholder)
    RelativeLayout mediaViewPlaceholder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status is only applied on API 19 and above; the keyguard flags are added on
        // every version.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // These flags let the window appear over the lock screen and ask the keyguard to dismiss;
        // they are set before super.onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        PointEvent.youngtunes_lock_screen_sh();
        GlideUtil.setImageBlur(this, ivBkg, R.drawable.icon_lock);
        mHandler = HandlerUtil.getInstance(this);
        // Starts the clock at once; each run schedules the next one.
        mHandler.post(updateRunnable);
        nativeAd = new NativeAd(this, "4114");
        adParent = (RelativeLayout) findViewById(R.id.mediaViewPlaceholder);
        nativeAdView = new NativeAdView(this);
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onADReady(AdInfo adInfo) {
                // The ad info is stored before showNativeAd, which does nothing while mAdInfo is
                // null.
                mAdInfo = adInfo;
                adParent.removeAllViews();

                showNativeAd();
            }

            @Override
            public void onADClick(AdInfo adInfo) {
            }

            @Override
            public void onADFail(String s) {

            }
        });
        loadNativeAd();

        mPlayerEventListener = new OnPlayerEventListener() {
            @Override
            public void onChange(Music music) {

                // On a track change the play/pause button is hidden and made unclickable, with the
                // spinner shown instead, until onPlayerStart restores it.
                ivPauseMusic.setClickable(false);
                ivPauseMusic.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPlayerStart() {

                ivPauseMusic.setClickable(true);
                ivPauseMusic.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                ivPauseMusic.setImageResource(R.drawable.icon_pause);
            }

            @Override
            public void onPlayerPause() {

                ivPauseMusic.setImageResource(R.drawable.ic_play_set2_play);
            }

            @Override
            public void onPublish(int progress) {

            }

            @Override
            public void onBufferingUpdate(int percent) {

            }
        };
        AudioPlayer.get().addOnPlayEventListener(mPlayerEventListener);

    }

    public void loadNativeAd() {
        // Clears the placeholder before loading, so an older ad is not shown while a new one
        // loads.
        adParent.removeAllViews();
        nativeAd.loadAd(this);
    }

    public void showNativeAd() {

        // Both the container view and the ad info must exist; otherwise only a log line is written
        // and the placeholder stays empty.
        if (nativeAdView != null && mAdInfo != null) {
            nativeAdView.removeAllViews();
            adView = View.inflate(this, R.layout.native_new_ad_layout, null);
            TextView title = (TextView) adView.findViewById(R.id.ad_title);
            title.setText(mAdInfo.getTitle());
            TextView text = (TextView) adView.findViewById(R.id.ad_text);
            text.setText(mAdInfo.getDesc());
            TextView btn = (TextView) adView.findViewById(R.id.ad_btn);
            ImageView ivAd = (ImageView) adView.findViewById(R.id.iv_ad);
            TextView tvTitle = (TextView) adView.findViewById(R.id.tv_title);
            TextView tvDesc = (TextView) adView.findViewById(R.id.tv_desc);
            GlideUtil.setImage(this, ivAd, mAdInfo.getIconUrl());
            tvTitle.setText(mAdInfo.getTitle());
            tvDesc.setText(mAdInfo.getDesc());
            MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
            adParent.removeAllViews();

            // The inflated layout goes inside the NativeAdView, which then receives the title,
            // description, media and call-to-action views before being linked to nativeAd.
            nativeAdView.addView(adView);
            nativeAdView.setTitleView(title);
            nativeAdView.setDescView(text);
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setCallToActionView(btn);
            nativeAdView.setNativeAd(nativeAd);
            // Width and height are changed on the layout params set when the view was added to the
            // NativeAdView.
            adView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            adView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // END_OF is given no anchor view id here.
            layoutParams.addRule(RelativeLayout.END_OF);
            adParent.addView(nativeAdView, layoutParams);
        } else {
            LogUtils.d("-native ad 加载中--");
        }
    }


    @OnClick({R.id.iv_more})
    public void onMoreClickListener() {
        PointEvent.youngtunes_lock_screen_cl(7);
        // A new dialog is built on each tap; the isShowing check applies only to that fresh
        // instance.
        TurnOffLockDialog dialog = new TurnOffLockDialog(this);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    public boolean enableSlideClose() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_local_lock_screen;
    }

    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The time and date are formatted together, then split on the hyphen: the part before
            // it (like 09:30) goes to mTime and the weekday-month-day part goes to mDate. The
            // English locale keeps the day and month names fixed.
            SimpleDateFormat weekFormat = new SimpleDateFormat("HH:mm-EEE MMM d", Locale.ENGLISH);
            //设置时间格式
            String currentTime = weekFormat.format(new Date());
            String[] split = currentTime.split("-");
            mTime.setText(split[0]);
            mDate.setText(split[1]);
            // Reposting every 300 ms keeps the minute display current to within a fraction of a
            // second.
            mHandler.postDelayed(updateRunnable, 300);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacks(updateRunnable);
        }
        if (nativeAd != null) {
            nativeAd.destroy(this);
        }
        // Removing the listener stops player callbacks from touching this activity's views after
        // it is destroyed.
        if (mPlayerEventListener != null && AudioPlayer.get() != null) {
            AudioPlayer.get().removeOnPlayEventListener(mPlayerEventListener);
        }
    }

    @Override
    public boolean isLockScreen() {
        return true;
    }

    @OnClick({R.id.iv_pre_music, R.id.iv_pause_music, R.id.iv_next_music,R.id.iv_bkg})
    public void onClickController(View view) {
        // Each control checks that AudioPlayer.get() is not null first; a click on iv_bkg matches
        // no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_pre_music:
                if (AudioPlayer.get() != null) {
                    AudioPlayer.get().prev();
                }
                break;
            case R.id.iv_pause_music:
                if (AudioPlayer.get() != null) {
                    AudioPlayer.get().playPause();
                }
                break;
            case R.id.iv_next_music:
                if (AudioPlayer.get() != null) {
                    AudioPlayer.get().next();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so it cannot close this screen; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
