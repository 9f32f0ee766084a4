/*
 * Adapts the AdLoader2 base to an interactive ad by routing its hooks to BannerAdapter2 items and
 * to the caller's InteractiveAdListener. Items come from the shared AdListFactory, which also
 * receives this object. The attach hook reaches the listener's ready callback, status reports
 * reach its fail callback, and the detach hook shows the ad. show acts only when isReady holds.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;

import java.util.Iterator;
import java.util.List;

public class InteractiveAd2 extends AdLoader2 implements IInteractiveEvent {
   private InteractiveAdListener listener;

   @Override
   protected void attachAd(AdComponent ad) {
      this.reportReady((BannerAdapter2)ad);
   }

   @Override
   protected void detachAd(AdComponent ad) {
      this.dispatchAd((BannerAdapter2)ad);
   }

   @Override
   protected void bindAd(AdComponent ad) {
      this.prepareAd((BannerAdapter2)ad);
   }

   public InteractiveAd2(Context context, AdSpec spec, InteractiveAdListener listener) {
      // Assigned before initialize, so callbacks that setup may trigger already see the listener.
      this.listener = listener;
      this.initialize(context, spec, 3);
   }

   @Override
   protected List<BannerAdapter2> loadAdList(Context context, AdSpec spec) {
      List<BannerAdapter2> adList = AdListFactory.getInstance().buildItemList(context, spec, this);
      return adList;
   }

   @Override
   public void load(Context context) {
      this.startLoad();
   }

   @Override
   public void show(Context context) {
      if (this.isReady()) {
         ((BannerAdapter2)this.loadedAd).hide(context);
         ((BannerAdapter2)this.loadedAd).reportEvent(context, "show", 5, StreamInfo2.getValue(), 3);
      }
   }

   @Override
   public boolean isReady() {
      // False until loadedAd is set and that adapter reports itself loaded, so show does nothing
      // before then.
      return this.loadedAd != null && ((BannerAdapter2)this.loadedAd).isLoaded();
   }

   @Override
   public void destroy() {
      // Calls loadAd on the primary ad and then on every listed adapter; a null primary ad or list
      // is skipped.
      if (this.primaryAd != null) {
         ((BannerAdapter2)this.primaryAd).loadAd();
      }

      if (this.adList != null) {
         Iterator<BannerAdapter2> iterator = this.adList.iterator();
         while (iterator.hasNext()) {
            iterator.next().loadAd();
         }
      }
   }

   protected void dispatchAd(BannerAdapter2 ad) {
      // A null ad is ignored; otherwise it is shown with the context held by the base class.
      if (ad != null) {
         ad.show(this.context);
      }
   }

   @Override
   protected void reportStatus(String message) {
      if (this.listener != null) {
         this.listener.onADFail(message);
      }
   }

   protected void reportReady(BannerAdapter2 ad) {
      if (this.listener != null) {
         this.listener.onADReady();
      }
   }

   public InteractiveAdListener getAdRequestListener() {
      return this.listener;
   }

   /**
    * Left empty, so bindAd has no effect here.
    */
   protected void prepareAd(BannerAdapter2 ad) {
   }
}
