/*
 * Shows a lock-screen page over the keyguard with a ticking clock, a blurred background,
 * previous/next/play-pause controls and a native ad. In onCreate it binds to BackgroundPlayer, and
 * once the binder hands back a complete player, the page registers itself as that player's
 * activity listener. Playback callbacks then change the play/pause icon, and metadata callbacks
 * swap the background for a blurred thumbnail. The clock is a runnable that re-posts itself on
 * mHandler. onDestroy stops that runnable, destroys the ad and unbinds, which also removes the
 * listener and drops the player.
 */
package play.young.radio.newplayer.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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
import com.google.android.exoplayer2.PlaybackParameters;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.schabi.newpipe.extractor.stream.StreamInfo;

import play.young.radio.R;
import play.young.radio.base.BaseActivity;
import play.young.radio.newplayer.player.event.PlayerEventListener;
import play.young.radio.ui.dialogs.TurnOffLockDialog;
import play.young.radio.util.FastBlurUtil;
import play.young.radio.util.GlideUtil;
import play.young.radio.util.HandlerUtil;
import play.young.radio.util.LogUtils;
import play.young.radio.util.PointEvent;

public class MyLockScreenActivity extends BaseActivity implements PlayerEventListener {
    private static final String TAG = "LockActivity";

    @BindView(R.id.lock_time)
    TextView mTime;
    @BindView(R.id.lock_date)
    TextView mDate;
    @BindView(R.id.iv_bkg)
    ImageView ivBkg;
    @BindView(R.id.iv_pre_music)
    ImageView ivPreMusic;
    @BindView(R.id.iv_next_music)
    ImageView ivNextMusic;
    @BindView(R.id.iv_pause_music)
    ImageView ivPauseMusic;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.control_progress_bar)
    ProgressBar progressBar;

    /**
     * Runs updateRunnable on every tick; it must be cleared in onDestroy, or the runnable keeps
     * re-posting itself after the page is gone.
     */
    private Handler mHandler;
    /**
     * Stays null until onServiceConnected accepts the player, and is set back to null by unbind,
     * so every control checks it before use.
     */
    protected BasePlayer player;
    /**
     * True only while a bindService call has succeeded and has not yet been undone, so unbind
     * never unbinds twice.
     */
    private boolean serviceBound;
    private ServiceConnection serviceConnection;
    private NativeAd nativeAd;
    /**
     * Filled by onADReady; showNativeAd does nothing while this is still null.
     */
    private AdInfo mAdInfo;
    /**
     * Placeholder view that receives nativeAdView once an ad is ready.
     */
    private RelativeLayout adParent;
    private NativeAdView nativeAdView;
    private View adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Translucent status bar is requested only on API 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // These two flags let the activity appear on top of the keyguard and dismiss a non-secure
        // one.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);

        PointEvent.youngtunes_lock_screen_sh();

        // A blurred stock drawable is shown until onMetadataUpdate can load a blurred thumbnail.
        GlideUtil.setImageBlur(this, ivBkg, R.drawable.icon_lock);

        mHandler = HandlerUtil.getInstance(this);
        // Draws the clock once straight away; updateRunnable then keeps it current.
        mHandler.post(updateRunnable);

        // The connection object has to exist before bind() passes it to bindService.
        serviceConnection = getServiceConnection();
        bind();
        nativeAd = new NativeAd(this, "4114");
        adParent = findViewById(R.id.mediaViewPlaceholder);
        nativeAdView = new NativeAdView(this);
        // The listener is set before loadNativeAd starts the request.
        nativeAd.setListener(new NativeAdListener() {
            @Override
            public void onADReady(AdInfo adInfo) {
                // The ad info is stored first because showNativeAd reads it from the field, not
                // from a parameter.
                mAdInfo = adInfo;
                adParent.removeAllViews();
                showNativeAd();
            }

            @Override
            public void onADFail(String msg) {
            }

            @Override
            public void onADClick(AdInfo adInfo) {

            }
        });
        loadNativeAd();
    }

    /**
     * Clears any ad already shown, then asks the SDK for a new one; the result arrives in
     * onADReady.
     */
    public void loadNativeAd() {
        adParent.removeAllViews();
        nativeAd.loadAd(this);
    }

    /**
     * Inflates the ad layout, fills the title, description and icon from mAdInfo, then registers
     * the title, description, media and button views with nativeAdView before placing it in
     * adParent.
     */
    public void showNativeAd(){
        // Called before an ad has arrived, it only logs and returns.
        if (nativeAdView == null || mAdInfo == null){
            LogUtils.d("-native ad 加载中--");
            return;
        }
        // Old content is removed so that repeated calls never stack two ad layouts inside
        // nativeAdView.
        nativeAdView.removeAllViews();
        adView = View.inflate(this, R.layout.native_new_ad_layout, null);
        final TextView title = adView.findViewById(R.id.ad_title);
        title.setText(mAdInfo.getTitle());
        TextView text = adView.findViewById(R.id.ad_text);
        text.setText(mAdInfo.getDesc());
        TextView btn = adView.findViewById(R.id.ad_btn);
        ImageView ivAd = adView.findViewById(R.id.iv_ad);
        TextView tvTitle = adView.findViewById(R.id.tv_title);
        TextView tvDesc = adView.findViewById(R.id.tv_desc);
        GlideUtil.setImage(this, ivAd, mAdInfo.getIconUrl());
        tvTitle.setText(mAdInfo.getTitle());
        tvDesc.setText(mAdInfo.getDesc());

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adParent.removeAllViews();
        nativeAdView.addView(adView);

        nativeAdView.setTitleView(title);
        nativeAdView.setDescView(text);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(btn);
        // Links the loaded ad to the registered views after they are all set.
        nativeAdView.setNativeAd(nativeAd);

        // The inflated layout already has params here because it was just added to nativeAdView.
        adView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        adView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.END_OF);
        adParent.addView(nativeAdView, layoutParams);
    }

    private void bind() {

        // BIND_AUTO_CREATE starts BackgroundPlayer if it is not running; the player arrives later,
        // in onServiceConnected.
        boolean success = bindService(getBindIntent(), serviceConnection, Context.BIND_AUTO_CREATE);

        if (!success) {
            unbindService(serviceConnection);
        }

        serviceBound = success;
    }

    /**
     * Only acts after a successful bind; the listener is removed before player is cleared, because
     * stopPlayerListener needs that reference.
     */
    private void unbind() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
            stopPlayerListener();
            player = null;
        }
    }

    public Intent getBindIntent() {
        return new Intent(this, BackgroundPlayer.class);
    }

    public void stopPlayerListener() {
        // Only BasePlayerImpl supports activity listeners; other player types get no callbacks.
        if (player != null && player instanceof BackgroundPlayer.BasePlayerImpl) {
            ((BackgroundPlayer.BasePlayerImpl) player).removeActivityListener(this);
        }
    }

    public String getTag() {
        return TAG;
    }

    private ServiceConnection getServiceConnection() {
        return new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(getTag(), "Player service is disconnected");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(getTag(), "Player service is connected");

                // A binder of any other type leaves player as it was.
                if (service instanceof PlayerServiceBinder) {
                    player = ((PlayerServiceBinder) service).getPlayerInstance();
                }

                // A player that lacks a queue, a queue adapter or an underlying player is rejected
                // and the page unbinds at once; only a complete player starts sending callbacks
                // here.
                if (player == null || player.getPlayQueue() == null || player.getPlayQueueAdapter() == null || player.getPlayer() == null) {
                    unbind();
                } else {
                    startPlayerListener();
                }
            }
        };
    }

    public void startPlayerListener() {
        if (player != null && player instanceof BackgroundPlayer.BasePlayerImpl) {
            ((BackgroundPlayer.BasePlayerImpl) player).setActivityListener(this);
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
        return R.layout.layout_lock_screen;
    }

    @Override
    public boolean isLockScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the self re-posting clock.
        mHandler.removeCallbacks(updateRunnable);
        if (nativeAd != null){
            nativeAd.destroy(this);
        }
        // Unbinding also removes this page as the player's listener.
        unbind();
    }

    @OnClick({R.id.rl_control, R.id.iv_pre_music, R.id.iv_next_music, R.id.iv_pause_music})
    public void onClickController(View view) {
        // rl_control is also routed here but falls to default, so a tap on the container does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_pre_music:
                PointEvent.youngtunes_lock_screen_cl(1);
                if (player != null)
                    player.onPlayPrevious();
                break;
            case R.id.iv_next_music:
                PointEvent.youngtunes_lock_screen_cl(2);
                if (player != null)
                    player.onPlayNext();
                break;
            case R.id.iv_pause_music:
                PointEvent.youngtunes_lock_screen_cl(3);
                if (player != null) {
                    player.onVideoPlayPause();
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.iv_more)
    public void onMoreClickListener() {
        PointEvent.youngtunes_lock_screen_cl(7);
        TurnOffLockDialog dialog = new TurnOffLockDialog(this);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The English locale keeps the weekday and month names free of hyphens, so splitting
            // on "-" yields exactly two parts: the time, then the weekday, month and day.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm-EEE MMM d", Locale.ENGLISH);
            String[] date = format.format(new Date()).split("-");
            mTime.setText(date[0]);
            mDate.setText(date[1]);
            // Re-posts itself every 300 ms, so the minute changes on screen within that delay.
            mHandler.postDelayed(updateRunnable, 300);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so it cannot close the lock screen; all other keys keep their default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlaybackUpdate(int state, int repeatMode, boolean shuffled, PlaybackParameters parameters) {
        // Only the state is used; repeat mode, shuffle and playback parameters are ignored.
        onStateChanged(state);
    }

    /**
     * Progress updates are ignored because this page has no seek bar.
     */
    @Override
    public void onProgressUpdate(int currentProgress, int duration, int bufferPercent) {

    }

    @Override
    public void onMetadataUpdate(final StreamInfo info) {
        // Without a thumbnail URL the current background stays as it is.
        if (info != null && !TextUtils.isEmpty(info.thumbnail_url)) {
            // The download and blur run on the io scheduler, and only the result reaches the main
            // thread, where ivBkg is set.
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> observableEmitter) throws Exception {
                    Bitmap bitmap = FastBlurUtil.GetUrlBitmap(info.thumbnail_url + "", 10);
                    if (bitmap != null) {
                        observableEmitter.onNext(bitmap);
                    } else {
                        // A failed load goes to onError, which does nothing, so the previous
                        // background remains.
                        observableEmitter.onError(new Exception("empty"));
                    }
                    observableEmitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Bitmap>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                @Override
                public void onNext(Bitmap bitmap) {
                    if (bitmap != null) {
                        ivBkg.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    @Override
    public void onServiceStopped() {
        // The service stopping has the same effect as leaving the page: the listener is removed
        // and player is dropped.
        unbind();
    }

    // 124: playing, 126: paused, 128: completed
    protected void onStateChanged(int state) {
        // The first switch picks the button icon; for example, 126 shows the play icon and 128 the
        // replay icon.
        switch (state) {
            case 124:
                ivPauseMusic.setImageResource(R.drawable.icon_pause);
                break;
            case 126:
                ivPauseMusic.setImageResource(R.drawable.ic_play_set2_play);
                break;
            case 128:
                ivPauseMusic.setImageResource(R.drawable.ic_replay_white);
                break;
            default:
                break;
        }

        // Any state other than the three listed counts as loading: the button is hidden and not
        // clickable, and the progress bar shows in its place.
        boolean showControl;
        switch (state) {
            case 124:
            case 126:
            case 128:
                showControl = true;
                break;
            default:
                showControl = false;
                break;
        }

        if (showControl) {
            ivPauseMusic.setClickable(true);
            ivPauseMusic.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            ivPauseMusic.setClickable(false);
            ivPauseMusic.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
