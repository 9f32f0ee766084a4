/*
 * Receives the campaign result for one InterstitialLoader and hands it on: a campaign with
 * resources starts a background ResourceTask, and no resources or a load error reports 2001.
 */
package com.pelderix.ads;

import android.content.Context;

class LoadListener implements CampaignCache.CampaignCallback {
    final InterstitialLoader loader;
    final Context context;

    LoadListener(InterstitialLoader loader, Context context){
        this.loader = loader;
        this.context = context;
    }

    @Override
    public void onLoaded(AdInfo3 ad) {
        // While the loader's pending flag is set, the campaign is dropped without storing it or
        // reporting; prepare clears the flag.
        if (loader.pending.get()) {
            return;
        }
        loader.ad = ad;
        if (ad.getResources() != null && !ad.getResources().isEmpty()) {
            TaskExecutor.execute(new ResourceTask(this, ad));
        } else {
            loader.request.reportError(loader, "2001");
        }
    }

    @Override
    public void onError(String e) {
        Log2.debug("adt errormsg:" + e);
        loader.request.reportError(loader, "2001");
    }
}
