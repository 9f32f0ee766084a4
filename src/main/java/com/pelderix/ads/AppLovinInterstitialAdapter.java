/*
 * Wraps an AppLovin interstitial for one zone behind the BaseBannerAdapter contract. prepare
 * clears the previous ad, reads the SDK key stored under "7" in the shell config, gets the
 * AppLovinSdk, then takes or requests an ad and builds a dialog with click and display listeners.
 * adReceived and failedToReceiveAd feed the load result back to the InterstitialAdHolder. loadAd2
 * shows the stored ad only while isLoaded holds, then clears adLoaded so each loaded ad is shown
 * once. Failures reach the holder as string codes, and clicks and impressions also go to AdManager
 * and TrackerHelper.
 */
package com.pelderix.ads;

import android.content.Context;
import android.text.TextUtils;

import com.admuing.danmaku.Danmaku;
import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.shell.AdConfigHelper;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.impl.sdk.AppLovinInternalSdkSettings;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdService;
import com.applovin.sdk.AppLovinSdk;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class AppLovinInterstitialAdapter extends BaseBannerAdapter implements
        AppLovinAdLoadListener {
    private AppLovinSdk sdk;
    private AppLovinAd loadedAd;
    private AppLovinInterstitialAdDialog dialog;
    /**
     * Set true by adReceived and false again by prepare and by each successful show in loadAd2;
     * isLoaded needs it together with the sdk, loadedAd and dialog fields.
     */
    private boolean adLoaded = false;
    private InterstitialAdHolder listener;
    private AdSpec config;
    private String zoneId;
    private boolean hasVideo;

    public AppLovinInterstitialAdapter(AdSpec config, String zoneId,
            InterstitialAdHolder listener) {
        super(listener);
        this.listener = listener;
        this.config = config;
        this.zoneId = zoneId;
        // Taken once from the config at construction; it decides whether Danmaku.show and
        // Danmaku.hide run on display, close and release.
        this.hasVideo = config.isAdmuing();
    }

    @Override
    public String getConfigKey() {
        return "7";
    }

    @Override
    public void prepare(Context context) {
        // The old ad state is cleared before any early return, so a failed prepare leaves isLoaded
        // false.
        adLoaded = false;
        loadedAd = null;
        if (context == null) {
            if (null != listener) {
                listener.reportFailure(this, "2008");
            }
            Log2.log("Applovin interstitialAd empty context");
            return;
        }
        SessionState configs = AdConfigHelper.getShellConfig(context);
        if (null == configs) {
            if (null != listener) {
                listener.reportFailure(this, "2009");
            }
            Log2.log("empty shellConfig");
        } else {
            // The key lookup uses the same "7" that getConfigKey returns.
            String sdkKey = (String) configs.getParams().get("7");
            sdk = AppLovinSdk.getInstance(sdkKey, new AppLovinInternalSdkSettings(context), context);
            if (null != sdk) {
                AppLovinAdService service = sdk.getAdService();

                // If AppLovinInitializer.pollAd returns an ad for this zone, it goes straight to
                // adReceived. Otherwise a load is requested with this adapter as the
                // AppLovinAdLoadListener, so the result arrives later in adReceived or
                // failedToReceiveAd.
                AppLovinAd ad = AppLovinInitializer.pollAd(zoneId);
                if (null != ad) {
                    Log2.log("has preloaded for applovin :" + zoneId);
                    adReceived(ad);
                } else
                    service.loadNextAdForZoneId(zoneId, this);
                // A new dialog is built on every prepare. The listeners below capture this call's
                // context, so later clicks and impressions are reported against it.
                dialog = AppLovinInterstitialAd.create(sdk, context);
                dialog.setAdClickListener(
                        new AppLovinAdClickListener() {
                            @Override
                            public void adClicked(AppLovinAd ad) {
                                Log2.log("AppLovin-interstitialad-onClicked");
                                if (null != listener) {
                                    listener.handleClick(AppLovinInterstitialAdapter.this);
                                }

                                // The click goes to the holder first and is then reported to
                                // AdManager with the clicked ad and a validity flag computed from
                                // the config.
                                AdManager
                                        .getInstance()
                                        .reportClick(context, getConfigKey(),
                                                zoneId,
                                                ClickHandler.isValidItem(config, 3),
                                                ad);
                            }
                        });

                dialog.setAdDisplayListener(
                        new AppLovinAdDisplayListener() {

                            @Override
                            public void adDisplayed(AppLovinAd arg0) {
                                Log2.log("AppLovin-onOpened");
                                // An empty string is passed on when the store id cannot be read;
                                // extractStoreUrl returns "" on any reflection failure.
                                String url = extractStoreUrl(arg0);
                                // The impression is reported when the ad is displayed, with the
                                // store id, which may be empty.
                                TrackerHelper.sendReport(context, new JSONObject(), "/at/impr",
                                        url,
                                        Integer.toString(6), config.getIdStr());

                                if (hasVideo) {
                                    Danmaku.show(context, config.getIdStr(),
                                            "7", url);
                                }

                            }

                            @Override
                            public void adHidden(AppLovinAd arg0) {
                                Log2.log("AppLovin-interstitial-onClosed");
                                if (null != listener) {
                                    listener.onAdClosed();
                                }
                                // The hide call is routed through AdtAds.runOnUiThread, while show
                                // in adDisplayed is called directly.
                                AdtAds.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hasVideo) {
                                            Danmaku.hide();
                                        }
                                    }
                                });
                            }
                        });
            } else {
                if (null != listener) {
                    listener.reportFailure(this, "2009");
                }
                Log2.log("empty Applovin interstitialAd");
            }
        }
    }

    @Override
    public void loadAd2(Context context) {
        if (context == null) {
            Log2.log("Applovin-interstitialAd empty context");
            return;
        }

        // Showing resets adLoaded, so a second loadAd2 without a new prepare and load fails with
        // "2007" instead of showing the same ad again.
        if (isLoaded()) {
            dialog.showAndRender(
                    loadedAd);
            adLoaded = false;
        } else {
            if (null != listener) {
                listener.reportFailure(this, "2007");
            }
            Log2.log("AppLovin not ready");
        }
    }

    @Override
    public boolean isLoaded() {
        // All four conditions are needed. For example, adReceived with a mismatched zone sets
        // adLoaded but leaves loadedAd null, so this still returns false.
        return (null != sdk)
                && null != loadedAd
                && dialog != null
                && adLoaded;
    }

    @Override
    public void release() {
        // Only the Danmaku overlay is hidden here. The sdk, dialog and loaded ad fields are left
        // as they are.
        if (hasVideo) {
            Danmaku.hide();
        }

    }

    // Reads the ad's click target via reflection and returns the text after "details?id=" up to the next quote
    private static String extractStoreUrl(Object l) {
        if (l == null) {
            return "";
        }

        String storeUrl = "";
        try {
            // The method named "a" is looked up on the ad's runtime class, and then again on the
            // object it returns. A missing method or a null result from the second call lands in
            // the catch block.
            Method a = l.getClass().getDeclaredMethod("a");
            a.setAccessible(true);
            Object lastSize = a.invoke(l);

            if (lastSize == null) {
                return "";
            }
            Method a2 = lastSize.getClass()
                    .getDeclaredMethod("a");
            a2.setAccessible(true);
            String url = a2.invoke(lastSize).toString();

            if (url.contains("details?id=")) {
                int index = url.indexOf("details?id=");
                if (index != -1) {
                    // The offset 11 is the length of "details?id=". For example, a string
                    // containing details?id=com.x.y" gives tail com.x.y" and then storeUrl
                    // com.x.y.
                    String tail = url.substring(index + 11, url.length());
                    // If no quote follows the id, indexOf gives -1 and substring throws. The catch
                    // below then turns that into "".
                    storeUrl = tail.substring(0, tail.indexOf("\""));
                }
            }
        }

        catch (Exception e) {
            e.printStackTrace();
            storeUrl = "";
        }

        return storeUrl;
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        adLoaded = true;
        Log2.log("AppLovin-interstitialad-Loaded");

        // An ad is kept only when its zone matches this adapter's zoneId; a null ad or another
        // zone's ad is reported as "2001".
        if (null != ad && TextUtils.equals(zoneId, ad.getZoneId())) {
            Log2.log("AppLovin-interstitialad-Loaded video");
            this.loadedAd = ad;
            if (listener != null) {
                // The holder's closeAd call is how this adapter signals a successful load.
                listener.closeAd((BaseBannerAdapter) this);
            }
            return;
        }
        Log2.log("AppLovin-interstitialad-Loaded is not video");
        if (null != listener) {
            listener.reportFailure(this, "2001");
        }
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        Log2.log("AppLovin-interstitial-failed to load with error code " + errorCode);
        if (null != listener) {
            listener.reportFailure(this, "2001");
        }
    }
}
