/*
 * Process-wide singleton that keeps interstitial ad listeners in a plain HashMap, so callers
 * register, look up and drop them by string key.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public class InterstitialAdManager {
   private static final InterstitialAdManager instance = new InterstitialAdManager();
   private Map<String, InterstitialAdListener> listeners = new HashMap<>();

   public static InterstitialAdManager getInstance() {
      return instance;
   }

   public void setListener(String key, InterstitialAdListener listener) {
      // A repeated key replaces the earlier listener; getListener returns null for keys never set
      // or already removed.
      this.listeners.put(key, listener);
   }

   public InterstitialAdListener getListener(String key) {
      return this.listeners.get(key);
   }

   public void removeListener(String key) {
      this.listeners.remove(key);
   }
}
