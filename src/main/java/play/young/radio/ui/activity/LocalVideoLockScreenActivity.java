/*
 * Shows a lock-screen page over the keyguard with a blurred background, a live clock, a native ad
 * and playback buttons for the current video player. onCreate sets the window flags, starts a
 * self-reposting clock runnable on mHandler, builds and requests the ad, and subscribes to RxBus
 * so that LocalVideoLockEvent states can swap the play/pause icon. The ad listener stores the
 * AdInfo and calls showNativeAd, which builds the ad view into the placeholder. Button taps either
 * post integers on RxBus or click the current player's start button directly. onDestroy stops the
 * runnable, ends the subscription and destroys the ad, in that order.
 */
package play.young.radio.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerManager;

import com.aiming.mdt.sdk.ad.nativead.MediaView;
import com.aiming.mdt.sdk.ad.nativead.NativeAd;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.nativead.NativeAdView;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.dalrorio.mintubeapp.utils.RxBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.event.LocalVideoLockEvent;
import play.young.radio.ui.dialogs.TurnOffLockDialog;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.HandlerUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LocalVideoLockScreenActivity extends BaseActivity {
    @BindView(R.id.iv_bkg)
    ImageView ivBkg;
    @BindView(R.id.lock_time)
    TextView mTime;
    @BindView(R.id.lock_date)
    TextView mDate;
    @BindView(R.id.ll_lock_time)
    LinearLayout llLockTime;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_pre_music)
    ImageView ivPreMusic;
    @BindView(R.id.control_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_pause_music)
    ImageView ivPauseMusic;
    @BindView(R.id.iv_next_music)
    ImageView ivNextMusic;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.mediaViewPlaceholder)
    RelativeLayout mediaViewPlaceholder;

    /**
     * nativeAd, nativeAdView and adParent are created in onCreate. mAdInfo stays null until the
     * listener's onADReady fires, and until then showNativeAd only logs.
     */
    private NativeAd nativeAd;
    private NativeAdView nativeAdView;
    private RelativeLayout adParent;
    private View adView;
    private AdInfo mAdInfo;

    /**
     * Drives updateRunnable. It is set only in onCreate, so onDestroy checks it for null before
     * removing callbacks.
     */
    private Handler mHandler;
    /**
     * Bus subscription opened in onCreate. Unsubscribing in onDestroy stops the icon callback from
     * touching this page's views after the page is gone.
     */
    private Subscription mSubscription;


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
        return R.layout.activity_local_video_lock_screen;
    }

    @Override
    public boolean isLockScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable is what ends the 300 ms loop. Without it, the handler
        // would keep reposting and updating this page's text views after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacks(updateRunnable);
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        // 要在activity onDestory()时销毁 NativeAd
        if (nativeAd != null) {
            nativeAd.destroy(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_TRANSLUCENT_STATUS exists from API 19, hence the version check. All flags are put
        // on the window before super.onCreate runs.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // These two flags let the page appear above the lock screen and dismiss a non-secure
        // keyguard when it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        super.onCreate(savedInstanceState);
        PointEvent.youngtunes_lock_screen_sh();
        GlideUtil.setImageBlur(this, ivBkg, R.drawable.icon_lock);
        mHandler = HandlerUtil.getInstance(this);
        // Starts the self-reposting clock loop. It keeps firing every 300 ms through this handler
        // until the page is destroyed.
        mHandler.post(updateRunnable);

        // The listener is attached before loadNativeAd is called, so a ready result has a
        // receiver.
        nativeAd = new NativeAd(this, "4114");
        adParent = (RelativeLayout) findViewById(R.id.mediaViewPlaceholder);
        nativeAdView = new NativeAdView(this);
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onADReady(AdInfo adInfo) {
                mAdInfo = adInfo;
                // Clearing the placeholder first drops any earlier ad view. showNativeAd clears it
                // again just before adding the new one.
                adParent.removeAllViews();
                showNativeAd();
            }

            @Override
            public void onADFail(String s) {
            }

            @Override
            public void onADClick(AdInfo adInfo) {

            }
        });
        loadNativeAd();

        // Events are observed on the main thread because the callback changes an ImageView. Any
        // object on the bus that is not a LocalVideoLockEvent is ignored.
        mSubscription = RxBus.getInstance()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof LocalVideoLockEvent) {
                            // States 0 and 3 show the pause icon, and states 5, 6 and 7 show the
                            // play icon. States 1, 2, 4 and any other value leave the icon
                            // unchanged.
                            switch (((LocalVideoLockEvent) o).getState()) {
                                case 0:
                                    ivPauseMusic.setImageResource(R.drawable.icon_pause);
                                    break;
                                case 1:
                                    break;
                                case 2:
                                    break;
                                case 3:
                                    ivPauseMusic.setImageResource(R.drawable.icon_pause);
                                    break;
                                case 4:
                                    break;
                                case 5:
                                    ivPauseMusic.setImageResource(R.drawable.ic_play_set2_play);
                                    break;
                                case 6:
                                    ivPauseMusic.setImageResource(R.drawable.ic_play_set2_play);
                                    break;
                                case 7:
                                    ivPauseMusic.setImageResource(R.drawable.ic_play_set2_play);
                                    break;
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Empties the placeholder and requests an ad. The result comes back through the listener set
     * in onCreate.
     */
    public void loadNativeAd() {
        adParent.removeAllViews();
        nativeAd.loadAd(this);

    }

    public void showNativeAd() {
        // Needs both the holder view and the AdInfo stored by onADReady. Before the ad arrives, it
        // only logs.
        if (nativeAdView != null && mAdInfo != null) {
            nativeAdView.removeAllViews();
            // The layout is inflated with no parent, so adView has no layout params until it is
            // added to nativeAdView.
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

            // nativeAdView is given the title, description, media and button views, so the ad SDK
            // knows which parts of the inflated layout make up the ad.
            nativeAdView.addView(adView);

            nativeAdView.setTitleView(title);
            nativeAdView.setDescView(text);
            nativeAdView.setMediaView(mediaView);
            nativeAdView.setCallToActionView(btn);
            nativeAdView.setNativeAd(nativeAd);

            // These writes rely on the addView above having given adView default layout params.
            // Done before addView, getLayoutParams would return null.
            adView.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            adView.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;

            // nativeAdView itself is sized to its content inside the RelativeLayout placeholder.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(17);
            adParent.addView(nativeAdView, layoutParams);
        } else {
            LogUtils.d("-native ad 加载中--");
        }
    }

    @OnClick(R.id.iv_more)
    public void onMoreClickListener() {
        // Records a tap with the value 7, then opens TurnOffLockDialog if it is not already
        // showing.
        PointEvent.youngtunes_lock_screen_cl(7);
        TurnOffLockDialog dialog = new TurnOffLockDialog(this);
        if (dialog != null && !dialog.isShowing()){
            dialog.show();
        }
    }

    @OnClick({R.id.iv_pre_music, R.id.iv_pause_music, R.id.iv_next_music, R.id.rl_control})
    public void onClickController(View view) {
        // Previous and next do not touch the player here. They post 1 and 3 on RxBus for whichever
        // subscriber handles them.
        switch (view.getId()) {
            case R.id.iv_pre_music:
                RxBus.getInstance().post(1);
                break;
            case R.id.iv_pause_music:
                // Pause toggles playback by clicking the current player's own start button, then
                // reads the player's state to pick the icon: state 3 shows pause and any other
                // state shows play. Exceptions are caught and printed, so a failing tap does not
                // crash the page.
                if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getCurrentJzvd().startButton != null) {
                    try {
                        JZVideoPlayerManager.getCurrentJzvd().startButton.performClick();
                        if (JZVideoPlayerManager.getCurrentJzvd().currentState == 3) {
                            ivPauseMusic.setImageResource(R.drawable.icon_pause);
                        } else {
                            ivPauseMusic.setImageResource(R.drawable.ic_play_set2_play);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.iv_next_music:
                RxBus.getInstance().post(3);
                break;
        }
    }

    /**
     * Runs on mHandler and reposts itself 300 ms later on each run, so a minute change shows up
     * within about 300 ms.
     */
    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The hyphen in the pattern is the split point. At 09:41, for example, part one is
            // 09:41 and part two holds the English weekday, month and day. English names contain
            // no hyphen, so the split gives exactly two parts.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm-EEE MMM d", Locale.ENGLISH);//设置日期格式
            String[] date = df.format(new Date()).split("-");// new Date()为获取当前系统时间
            mTime.setText(date[0]);
            mDate.setText(date[1]);
            mHandler.postDelayed(updateRunnable, 300);
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that the key cannot close the lock screen. All other keys go to the
        // base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
