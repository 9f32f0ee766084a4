/*
 * Shows a native Facebook ad inside a centered dialog that appears only once the ad has loaded.
 * The constructor sets the content view, binds the container with ButterKnife and starts the load.
 * On error the listener hides the container and dismisses the dialog. On success it fills a fresh
 * ad layout, registers the clickable views and calls show() itself. The error flag gates show(),
 * so calling show() before a successful load has no effect, and dismiss() destroys the ad.
 */
package play.young.radio.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import play.young.radio.util.DevicesUtils;

public class AdDialog extends Dialog {

    private NativeAd nativeAd;
    private View vladView;
    @BindView(R.id.ad_ctn_dialog)
    LinearLayout llCtn;
    /**
     * Starts true, so show() does nothing until onAdLoaded clears it; onError sets it back to
     * true.
     */
    boolean error = true;
    private Context context;

    public AdDialog(Context context,String placeId) {
        super(context, R.style.LocatonDialogStyle);
        this.context = context;
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.layout_ad_ctn);
        // Binding must follow setContentView because llCtn is looked up in the content view, and
        // the load starts only if that lookup found the container.
        ButterKnife.bind(this, this);
        initLayoutParams(placeId);
    }


    private void initLayoutParams(String placeID) {
        if (llCtn != null) {
            loadNativeAd(context,llCtn,placeID);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismissing destroys the ad, and nothing in this class starts another load afterward.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    private void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String placeholder) {
        nativeAd = new NativeAd(context,placeholder);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                D.log("AdDialogonError  song"+adError.getErrorMessage());
                // A failed load hides the container and closes the dialog if it is showing, so
                // nothing is left on screen.
                nativeAdContainer.setVisibility(View.GONE);
                error = true;
                if(AdDialog.this != null && AdDialog.this.isShowing()){
                    AdDialog.this.dismiss();
                }
            }
            @Override
            public void onAdLoaded(Ad ad) {
                D.log("AdDialogonAdLoaded  song");
                if (nativeAd != ad) {
                    nativeAd.unregisterView();
                }
                error = false;
                nativeAdContainer.setVisibility(View.VISIBLE);
                nativeAdContainer.setBackgroundColor(Color.WHITE);
                LayoutInflater inflater = LayoutInflater.from(context);
               vladView = inflater.inflate(R.layout.fb_native_ad_layout7, nativeAdContainer, false);
                // Clearing the container before adding keeps at most one inflated ad layout in it
                // if this callback runs again.
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(vladView);
                ImageView nativeAdIcon = vladView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle =  vladView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia =  vladView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody =  vladView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction =  vladView.findViewById(R.id.native_ad_call_to_action);
                // The close control is part of the inflated ad layout, so it exists only after a
                // successful load.
                View vclose = vladView.findViewById(R.id.rl_close);
                vclose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(AdDialog.this != null && AdDialog.this.isShowing()){
                            AdDialog.this.dismiss();
                        }
                    }
                });
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = vladView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                // Only these five views are passed to the SDK as clickable; the close control and
                // the AdChoices view are not in the list.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                if (nativeAd != null && nativeAdContainer != null) {
                    // A registration failure is printed and ignored, so the code still goes on to
                    // show the dialog.
                    try {
                        nativeAd.registerViewForInteraction(nativeAdContainer,clickableViews);
                    }catch (Exception e){
                      e.printStackTrace();
                    }
                }
                // The dialog shows itself only when its context is an Activity that is not
                // finishing; with any other context the ad loads but nothing appears.
                if (!AdDialog.this.isShowing() && context != null && context instanceof Activity && !((Activity) context).isFinishing()){
                    AdDialog.this.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }
    @Override
    public void show() {
        // Width is 90% of the screen and the multiplication runs first in integer math, e.g. a
        // 1080 px screen gives 1080*9 = 9720, then /10 = 972 px.
        if(!error && !isShowing()){
            super.show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DevicesUtils.getScreenWidth(context) * 9/10;
            getWindow().setAttributes(params);
        }
    }

}
