/*
 * Loads Facebook native ads into a caller-supplied LinearLayout and fills the views from the ad's
 * title, body, call-to-action, icon and media. The static loadNativeAdWithClose creates a fresh
 * NativeAd on each call and inflates a layout with a close control. It reports the shown, error
 * and closed states through INativeAdWithCloseListener. The singleton path, getInstance followed
 * by loadNativeAd, keeps one NativeAd in a field, destroys the previous one before each new
 * request and tracks failure in the error flag. In both paths the views are built only in the
 * SDK's onAdLoaded callback, after loadAd has been called.
 */
package play.young.radio.adsinfo;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.util.D;

public class NativeAdHolder {

    /**
     * The ad owned by the singleton, replaced on each loadNativeAd call; only the latest request
     * gets rendered by that path.
     */
    private NativeAd nativeAd;
    /**
     * Starts true and is set false in onAdLoaded, then back to true in onError.
     */
    boolean error = true;
    private View vladView;

    /**
     * Callbacks for loadNativeAdWithClose: shown after the views are built, error when loading
     * fails, and close when the user taps the close control.
     */
    public interface INativeAdWithCloseListener {
        void onAdShowed();

        void onAdError();

        void onAdClose();
    }

    private static NativeAdHolder sInstance;

    /**
     * Creates the shared holder lazily. The second null check inside the lock stops two threads
     * that both saw null from each constructing an instance.
     */
    public static NativeAdHolder getInstance() {
        if (sInstance == null) {
            synchronized (NativeAdHolder.class) {
                if (sInstance == null) {
                    sInstance = new NativeAdHolder();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call builds its own NativeAd, held only by the listener closures, so several containers
     * can show ads at once and nothing is stored on the holder.
     */
    public static void loadNativeAdWithClose(final Context context, final LinearLayout nativeAdContainer, String adId, final INativeAdWithCloseListener listener) {
        // A container that is already visible is left untouched and no request is made. onError
        // and the close control hide the container again, which allows the next call to load.
        if (nativeAdContainer.getVisibility() != View.VISIBLE) {
            final NativeAd nativeAd = new NativeAd(context, adId);

            nativeAd.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError error) {
                    D.log("AdDialogonError  song"+error.getErrorMessage());
                    // INVISIBLE keeps the container's space in the layout, unlike the GONE used by
                    // loadNativeAd.
                    nativeAdContainer.setVisibility(View.INVISIBLE);
                    if (listener != null) {
                        listener.onAdError();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    D.log("AdDialogonAdLoaded  song");
                    if (nativeAd != ad) {
                        nativeAd.unregisterView();
                    }
                    nativeAdContainer.setBackgroundColor(Color.WHITE);
                    // Inflate Native Ad into Container

                    LayoutInflater inflater = LayoutInflater.from(context);
                    // The view is inflated with attachToRoot false and added after removeAllViews,
                    // so the container holds exactly this one ad view, even after repeated loads.
                    View vladView = inflater.inflate(R.layout.fb_native_ad_layout7, nativeAdContainer, false);

                    nativeAdContainer.removeAllViews();
                    nativeAdContainer.addView(vladView);

                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = (ImageView) vladView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) vladView.findViewById(R.id.native_ad_title);

                    MediaView nativeAdMedia = (MediaView) vladView.findViewById(R.id.native_ad_media);
                    TextView nativeAdBody = (TextView) vladView.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) vladView.findViewById(R.id.native_ad_call_to_action);
                    // The close control destroys the ad, hides the container and notifies the
                    // listener.
                    View vclose = vladView.findViewById(R.id.rl_close);
                    vclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            nativeAd.destroy();
                            nativeAdContainer.setVisibility(View.INVISIBLE);
                            if (listener != null) {
                                listener.onAdClose();
                            }
                        }
                    });
                    // Setting the Text
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // Downloading and setting the ad icon.
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    // Download and setting the cover image.
                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = (LinearLayout) vladView.findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                    // Register the ad views to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    clickableViews.add(nativeAdMedia);
                    clickableViews.add(nativeAdIcon);
                    clickableViews.add(nativeAdBody);
                    // The container is made visible before registration, so it still shows if
                    // registerViewForInteraction throws; that exception is caught and only
                    // printed.
                    nativeAdContainer.setVisibility(View.VISIBLE);
                    if (nativeAd != null && nativeAdContainer != null) {
                        try {
                            // The whole container is registered, and only the five listed views
                            // respond to clicks.
                            nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            // MediaCacheFlag.ALL asks for the icon and image to be cached before onAdLoaded fires,
            // so the views filled there have their media ready.
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        }
    }

    /**
     * Tears down the previous ad before creating a new one, so repeated calls keep at most one
     * live NativeAd. The container is only touched from the callbacks.
     */
    public void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String adId) {
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
        }
        nativeAd = new NativeAd(context, adId);

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                D.log("AdDialogonError  song"+error.getErrorMessage());
                nativeAdContainer.setVisibility(View.GONE);
                // The AdError parameter is also named error, so the outer field has to be
                // qualified here. onAdLoaded has no such parameter and writes the field
                // unqualified.
                NativeAdHolder.this.error = true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                D.log("AdDialogonAdLoaded  song");
                // A callback for an ad that a later loadNativeAd call has already replaced is
                // ignored, so a slow older response cannot overwrite the newer one.
                if (nativeAd != ad) {
                    return;
                }
                error = false;
                nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAdContainer.setBackgroundColor(Color.WHITE);
                // Inflate Native Ad into Container

                LayoutInflater inflater = LayoutInflater.from(context);
                // Uses a different layout from the close-capable path and wires no close control,
                // so this ad stays until it is replaced or a load fails.
                vladView = inflater.inflate(R.layout.fb_native_ad_layout9, nativeAdContainer, false);

                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(vladView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = (ImageView) vladView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = (TextView) vladView.findViewById(R.id.native_ad_title);

                MediaView nativeAdMedia = (MediaView) vladView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody = (TextView) vladView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = (Button) vladView.findViewById(R.id.native_ad_call_to_action);

                // Setting the Text
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Downloading and setting the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and setting the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = (LinearLayout) vladView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                // Register the ad views to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                if (nativeAd != null && nativeAdContainer != null) {
                    try {
                        // If registration throws, the exception is printed and the rendered ad
                        // stays visible.
                        nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });


        // Request an ad
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
}
