/*
 * Builds an exit dialog that preloads a native Facebook ad while hidden, so the dialog can later
 * be shown with the ad already laid out. The constructor binds the exit and close controls and
 * starts the load. onAdLoaded fills the container and sets isReady; onError hides the container,
 * destroys the ad and clears isReady. Unlike AdDialog, show() has no gate and the load never
 * triggers it, so a caller can check isReady() before showing. The exit control dismisses and
 * finishes a MainActivity context, while the close control only dismisses.
 */
package play.young.radio.ui.dialogs;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

import play.young.radio.R;
import play.young.radio.ui.activity.MainActivity;
import play.young.radio.util.D;
import play.young.radio.util.DevicesUtils;

public class AdExitDialog extends Dialog {

    private NativeAd nativeAd;
    private View vladView;
    @BindView(R.id.dlg_exit_ad_ctn)
    LinearLayout llCtn;
    boolean error = false;
    /**
     * True from a successful load until the next error; dismiss() does not reset it.
     */
    private boolean isReady = false;
    @BindView(R.id.rl_close)
    RelativeLayout rlclose;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    private Context context;
    private String placeId;

    public AdExitDialog(Context context,String placeId) {
        super(context, R.style.LocatonDialogStyle);
        this.context = context;
        this.placeId = placeId;
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(R.layout.layout_ad_exit_ctn);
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
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulling the field after destroy makes the later null checks skip the destroyed ad;
            // no new load is started here.
            nativeAd = null;
        }
    }

    private void loadNativeAd(final Context context, final LinearLayout nativeAdContainer, String placeholder) {
        D.log("===============reload==================");
        nativeAd = new NativeAd(context,placeholder);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                D.log("AdExitDialogonError  song"+adError.getErrorMessage());
                // The container is hidden and the ad destroyed but the field keeps its reference;
                // isReady false signals that there is nothing to show.
                nativeAdContainer.setVisibility(View.GONE);
                if(nativeAd!=null){
                    nativeAd.destroy();
                }
                isReady = false;
            }
            @Override
            public void onAdLoaded(Ad ad) {
                D.log("AdExitDialogonAdLoaded  song");
                if (nativeAd != ad) {
                    nativeAd.unregisterView();
                }
                nativeAdContainer.setVisibility(View.VISIBLE);
                // The background is transparent here, unlike the white used in AdDialog, so the
                // exit layout's own background shows through.
                nativeAdContainer.setBackgroundColor(Color.TRANSPARENT);
                LayoutInflater inflater = LayoutInflater.from(context);
                vladView = inflater.inflate(R.layout.fb_native_ad_layout8, nativeAdContainer, false);
                nativeAdContainer.removeAllViews();
                nativeAdContainer.addView(vladView);
                ImageView nativeAdIcon = vladView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle =  vladView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia =  vladView.findViewById(R.id.native_ad_media);
                TextView nativeAdBody =  vladView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction =  vladView.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = vladView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(context, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                clickableViews.add(nativeAdMedia);
                clickableViews.add(nativeAdIcon);
                clickableViews.add(nativeAdBody);
                // Ready is set before registration, so an exception caught below still leaves the
                // dialog reported as ready.
                isReady = true;
                if (nativeAd != null && nativeAdContainer != null) {
                    try {
                        nativeAd.registerViewForInteraction(nativeAdContainer,clickableViews);
                    }catch (Exception e){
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
        nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
    }

    @OnClick(R.id.tv_exit)
    public void onExitClick() {
        dismiss();
        // Dismissing first destroys the ad before the activity finishes; with any other context
        // the click only closes the dialog.
        if(context instanceof  MainActivity){
            ((MainActivity)context).finish();
        }
    }
    @OnClick(R.id.rl_close)
    public void onCloseClick() {
        dismiss();
    }
    @Override
    public void show() {
        // This shows whether or not an ad has loaded; width is 80% of the screen, e.g. 1080 px
        // gives 1080*8/10 = 864 px.
        super.show();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = DevicesUtils.getScreenWidth(context) * 8/10;
            getWindow().setAttributes(params);
    }

    /**
     * Reports whether onAdLoaded has filled the container since the last error.
     */
    public boolean isReady() {
        return isReady;
    }
}
