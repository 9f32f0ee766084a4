/*
 * Loads one Google unified native ad per request and reports the outcome to the owning
 * NativeAdLoader. reportShown starts the request with this object as the loaded callback, and
 * onUnifiedNativeAdLoaded stores the ad, fills an AdInfo from its headline, icon, body and
 * call-to-action, and calls notifyLoaded. createNativeViewEvent then wraps the stored ad in a new
 * AdmobNativeAdView, and release destroys the view and the ad. owner, loaded, viewEvent and adInfo
 * are inherited from NativeAdItem.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdmobNativeAd extends NativeAdItem implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{



    private UnifiedNativeAd nativeAd;

    private AdSpec callback;
    private Context context;
    private String adUnitId;


    // control-flow state counters; some parities deliberately throw
    static int counterA=0;
    static int counterB=1;

    /**
     * Returns ad's owning loader so AdmobAdListener can report an opened ad as a click.
     */
    static NativeAdLoader ownerForOpened(AdmobNativeAd ad) {
        int i = counterB + 121;
        counterA = i % 128;
        NativeAdLoader loader = ad.owner;
        if (i % 2 != 0) {
            ((AdmobNativeAd) null).superHashCode();
        }
        return loader;
    }

    /**
     * Returns ad's owning loader so AdmobAdListener can report a failed load.
     */
    static NativeAdLoader ownerForFailed(AdmobNativeAd ad) {
        int i = counterB + 89;
        counterA = i % 128;
        NativeAdLoader loader = ad.owner;
        int j = counterA + 51;
        counterB = j % 128;
        if (j % 2 == 0) {
            ((AdmobNativeAd) null).superHashCode();
        }
        return loader;
    }

    /**
     * owner goes to NativeAdItem, and a null context makes reportShown report a failure instead of
     * requesting an ad.
     */
    public AdmobNativeAd(Context context,AdSpec callback, String adUnitId, NativeAdLoader owner)
    {
        super(owner);
        this.callback = callback;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    @Override
    public String getAdType() {
        int b = counterB + 45;
        counterA=b%128;
        int e = counterB + 33;
        counterA=e%128;
        if (e%2 != 0)
        {
            ((AdmobNativeAd) null).superHashCode();
        }
        return "1";
    }

    @Override
    public void reportShown() {


        int z = counterB + 41;
        counterA=z%128;
        // Marks the item as not loaded before a new request begins.
        loaded.set(false);

        if(context!=null){
            // The application context keeps the loader from holding on to an Activity that may
            // have been passed in.
            AdLoader.Builder builder=new AdLoader.Builder(context.getApplicationContext(),adUnitId);

            builder.forUnifiedNativeAd(this);
            NativeAdOptions.Builder op=new NativeAdOptions.Builder();

            op.setRequestMultipleImages(false);
            NativeAdOptions adOptions=op.build();
            // Success comes back through onUnifiedNativeAdLoaded on this object, and failure and
            // opening come back through AdmobAdListener.
            builder.withNativeAdOptions(adOptions).withAdListener(new AdmobAdListener(this)).build()
                    .loadAd(new AdRequest.Builder().build());
            int g=counterA+7;
            counterB=g%128;

        }else {
            int a = counterA+45;
            counterB=a%128;
            // Without a context no request is made, and the owner gets code "2008" at once.
            owner.notifyFailed(this, "2008");
            if (a%2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
    }


    @Override
    public INativeViewEvent createNativeViewEvent(Context context) {
        int jg=counterB+3;
        counterA=jg%128;
        if (jg%2 != 0)
        {
            int dd =96/0;
        }
        if (viewEvent != null)
        {
            int k = counterB+57;
            counterA=k%128;
            viewEvent.destroy();//销毁原view
            if (k%2 != 0)
            {
                int length = ((Object[]) null).length;
            }
        }


        // The view is built anew on every call around whatever ad is stored, which is null if no
        // load has completed.
        UnifiedNativeAdView adView=new UnifiedNativeAdView(context);
        viewEvent = new AdmobNativeAdView(context, nativeAd, adView);
        INativeViewEvent created = viewEvent;


        int fsd=counterB+37;
        counterA=fsd%128;
        if(fsd%2 != 0)
        {
            int crash = 78/0;
        }

        return created;
    }


    @Override
    public void release()
    {

        int hj = counterB + 13;
        counterA=hj%128;
        if(hj%2 != 0){
            int crash = 95/0;
        }
         // The view and the ad are destroyed in that order, and adInfo is cleared only when an ad
         // was stored.
         if(viewEvent != null){viewEvent.destroy(); int j1=counterB+39;counterA=j1%128;}

        if(nativeAd != null){
            int p1=counterA+35;counterB=p1%128;
            nativeAd.destroy();
             adInfo = null;
            int v =counterA+49;
            counterB=v%128;

        }
        int g =counterA+19;
        counterB=g%128;
        if(g%2 == 0) {
            int length = ((Object[]) null).length;
        }



    }

    @Override
    public void onUnifiedNativeAdLoaded( UnifiedNativeAd unifiedNativeAd) {
        // This is kept for createNativeViewEvent and release. Each successful load replaces the
        // previous ad, which is destroyed first.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        this.nativeAd = unifiedNativeAd;
        // A fresh AdInfo is made for each load, so fields from an earlier ad, such as an icon URL,
        // never carry over.
        adInfo = new AdInfo();

        adInfo.setType(1);
        adInfo.setTitle(unifiedNativeAd.getHeadline());

        // The icon is optional, and without one the icon URL stays unset.
        if ( unifiedNativeAd.getIcon() != null){
            int hhd=counterB+103;counterA=hhd%128;
            adInfo.setIconUrl(unifiedNativeAd.getIcon().getUri().toString());
            int indx6=counterA+9;

            counterB=(indx6)%(128);
        }

        adInfo.setDesc(unifiedNativeAd.getBody());
        adInfo.setCallToActionText(unifiedNativeAd.getCallToAction());


        // The owner is told only after adInfo is filled, so it can read the metadata right away.
        owner.notifyLoaded(this);


        int o = counterA+89;


        counterB=o%128;


    }

    private int superHashCode() {
        return super.hashCode();
    }
}
