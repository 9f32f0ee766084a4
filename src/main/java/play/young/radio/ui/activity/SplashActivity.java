/*
 * Shows the splash screen, records launch data, and then picks the screen to open next. onCreate
 * reads flags from the app cache and from SPUtil preferences. It starts a server request for the
 * install time when none is known and stores the first install time in seconds. It checks the
 * launch intent for a Firebase dynamic link and bumps the open counter. It then routes the user. A
 * user already flagged in the cache waits 1 or 3 seconds and goes to main. Other users wait 2
 * seconds, or, in the US, wait for a server switch, before going to main or to the interest
 * screen. gotoMain and gotoInterest start the next activity and finish the splash, and onDestroy
 * drops any pending delayed jump.
 */
package play.young.radio.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import play.young.radio.R;
import play.young.radio.base.App;
import play.young.radio.base.BaseActivity;
import play.young.radio.data.DataSource;
import play.young.radio.data.bean.InstallTimeBean;
import play.young.radio.data.bean.InterestBean;
import play.young.radio.data.event.ICallback;
import play.young.radio.data.newnet.ApiCallback2;
import play.young.radio.data.newnet.RequestSources;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;
import play.young.radio.util.SPUtil;
import play.young.radio.util.ShareUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Overwritten in onCreate from the "ALREADYIN" cache entry, which reads false when absent, so
     * a first launch takes the interest branch.
     */
    boolean already_in = true;
    boolean showedInterest = true;
    /**
     * Install time in seconds read from preferences; 0 means it was never stored on this device.
     */
    long installTime;
    /**
     * Kept so onDestroy can cancel the 2 second jump posted by twoSecondgoMain.
     */
    private Handler hander;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        already_in = App.mACache.get("ALREADYIN", false);

        showedInterest = (boolean) SPUtil.getData(SplashActivity.this, "SHOWED_INTEREST", false);
        installTime = (long) SPUtil.getData(this, "FIRST_INSTALL_TIME", 0L);
        // Written as an int by updateTime once the server answers.
        int server = (int) SPUtil.getData(this, "SERVER_INSTALL_TIME", 0);
        // The server is asked only while neither value is known; the answer arrives asynchronously
        // and is saved for later launches, so this launch still sees 0.
        if (installTime == 0L && server == 0) {
            updateTime();
        }
        // Only the first launch stores the time, because installTime was read before this write;
        // for example 5432 ms since the epoch is stored as 5.
        if (installTime == 0L) {
            SPUtil.saveData(this, "FIRST_INSTALL_TIME", System.currentTimeMillis() / 1000);
        }

        // Asynchronous lookup; a link found in the intent sets PRIORITY_SWITCH_STATUS to true,
        // while no data, no link or a failure leave it unchanged. The listeners are bound to this
        // activity so they are dropped when it stops.
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        Uri deepLink = null;
                        if (pendingDynamicLinkData != null) {
                            deepLink = pendingDynamicLinkData.getLink();
                        }
                        if (deepLink != null) SPUtil.saveData(SplashActivity.this, "PRIORITY_SWITCH_STATUS", true);
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                });

        //count open times
        SPUtil.saveData(this, "OPEN_TIMES", ((int) SPUtil.getData(this, "OPEN_TIMES", 0)) + 1);

        if (already_in) {
            //do countdown back to main
            countDownGoMain();
        } else {
            //check the interesting
            boolean showedIntere = (boolean) SPUtil.getData(SplashActivity.this, "SHOWED_INTEREST", false);
            // Same preference key as showedInterest, read again here.
            if (showedIntere) {
                //two second go main
                twoSecondgoMain(EGoWitch.MAINACTIVITY);
            } else {
                // Exact, case-sensitive matches against the country code decide the branch; any
                // other country goes straight to main after 2 seconds.
                boolean isUS = DevicesUtils.getCountry().equals("US");
                boolean isEngland = DevicesUtils.getCountry().equals("GB");
                if (isUS) {
                    // US users have no fixed delay; the next screen waits for the server switch.
                    loadUSInterest();
                } else if (isEngland) {
                    twoSecondgoMain(EGoWitch.INTERESTACTIVITY);
                } else {
                    twoSecondgoMain(EGoWitch.MAINACTIVITY);
                }
            }

        }
    }

    /**
     * Asks the server whether the interest screen is on. Only a successful response whose first
     * data entry has status 1, on a device whose system language string is exactly "en_US", leads
     * to the interest screen. Every other outcome, including an empty list, a null body, an HTTP
     * error or a network failure, leads to main.
     */
    private void loadUSInterest() {
        DataSource.getAppSwitch(new ICallback<InterestBean>() {
            @Override
            public void onResponse(Call<InterestBean> call, Response<InterestBean> response) {
                super.onResponse(call, response);
                // A user who has left the splash is not taken on to the next screen.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        InterestBean bean = response.body();
                        // A missing or empty data list counts as the switch being off.
                        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                            if (bean.getData().get(0).getStatus() == 1) {
                                if (DevicesUtils.getSystemDescLanguage().equals("en_US")) {
                                    gotoInterest();
                                } else {
                                    gotoMain();
                                }
                            } else {
                                gotoMain();
                            }
                        } else {
                            gotoMain();

                        }
                    } else {

                        gotoMain();

                    }

                } else {
                    gotoMain();

                }
            }

            @Override
            public void onFailure(Call<InterestBean> call, Throwable t) {
                super.onFailure(call, t);
                // Same guard as in onResponse, so a finished splash does not open main late.
                if (isFinishing()) {
                    return;
                }
                gotoMain();
            }
        });
    }

    /**
     * Posts a single jump 2000 ms later on a Handler created on the calling (main) thread; the
     * enum picks the target and any other value falls back to main.
     */
    private void twoSecondgoMain(EGoWitch which) {
        hander = new Handler();
        hander.postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (which) {
                    case MAINACTIVITY:
                        gotoMain();
                        break;
                    case INTERESTACTIVITY:
                        gotoInterest();
                        break;
                    default:
                        gotoMain();
                        break;
                }
            }
        }, 2000);
    }

    /**
     * Starts at 5 but is always overwritten by countDownGoMain before use.
     */
    public long MAX_COUNT_TIME = 5;

    /**
     * Counts down (1s for VIP, else 3s), then goes on to the main screen.
     */
    public void countDownGoMain() {
        if (ShareUtils.isVIP()) {
            MAX_COUNT_TIME = 1;
        } else {
            MAX_COUNT_TIME = 3;
        }
        // The count drives a 1 second interval that stops after that many ticks; each tick maps to
        // the seconds left. With a count of 3, ticks 0, 1 and 2 give 2, 1 and 0, so goFeature runs
        // after 3 seconds. With a count of 1 (VIP), the single tick gives 0 after 1 second. The
        // subscription is registered through the base class's addDisposable.
        addDisposable(Observable.just(MAX_COUNT_TIME)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        return Observable.interval(1, TimeUnit.SECONDS, Schedulers.io())
                                .take(aLong)
                                .map(new Function<Long, Long>() {
                                    @Override
                                    public Long apply(Long tick) throws Exception {
                                        // seconds left after this tick
                                        return aLong - (tick + 1);
                                    }
                                });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        D.log("countDownEnter=" + aLong);
                        // Only the last emission reaches 0, so goFeature runs once per countdown.
                        if (aLong <= 0) {
                            goFeature();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and no navigation follows in that case.
                        D.log(throwable.getMessage());
                    }
                }));
    }

    /**
     * Finishing the splash keeps it out of the back stack; MAIN_COME_FROM 1 tells MainActivity the
     * splash opened it.
     */
    private void gotoMain() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        startActivity(intent);
        finish();
    }

    private void gotoInterest() {
        Intent intent = new Intent(SplashActivity.this, InterestActivity.class);
        intent.putExtra("MAIN_COME_FROM", 1);
        startActivity(intent);
        finish();
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        // Puts the window in full screen as a side effect each time the layout id is requested.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }


    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, including the 2 second jump, so a destroyed splash cannot
        // open another screen.
        if (hander != null) {
            hander.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Whatever OPEN_TIMES, PLAY_BACK_CHOOSE and BUSINESS_MODE hold, this always ends in gotoMain.
     */
    private void goFeature() {
        int mOpenTimes = (int) SPUtil.getData(this, "OPEN_TIMES", 0);

        if ((int) SPUtil.getData(this, "PLAY_BACK_CHOOSE", 1) != 0) {
            boolean businessMode = (boolean) SPUtil.getData(getApplicationContext(), "BUSINESS_MODE", false);
        }
        gotoMain();
    }


    /**
     * A new intent delivered to an existing splash starts another countdown, whichever branch
     * onCreate chose.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        countDownGoMain();
    }

    /**
     * Saves the first entry's server install time, but only when the status is 200 and the list is
     * non-empty; failure and finish do nothing, so the next launch asks again while both stored
     * values are still 0.
     */
    private void updateTime() {
        addSubscription(RequestSources.getServerInstallTime(), new ApiCallback2<InstallTimeBean>() {
            @Override
            public void onSuccess(InstallTimeBean model) {
                if (model != null) {
                    if (model.getStatus() == 200) {
                        if (model.getData() != null && model.getData().size() > 0) {
                            SPUtil.saveData(SplashActivity.this, "SERVER_INSTALL_TIME", model.getData().get(0).getInstallTime_server());
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Target of the delayed jump in twoSecondgoMain.
     */
    public enum EGoWitch {
        MAINACTIVITY, INTERESTACTIVITY
    }
}
