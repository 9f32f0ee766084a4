// Stand-in for com.admuing.danmaku.Danmaku (not served): the overlay that the ad SDK shows over
// video ads. The app registers it for the activity lifecycle; no video ad ever plays here, so it
// never has anything to show.
package com.admuing.danmaku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class Danmaku implements Application.ActivityLifecycleCallbacks {

    public static void show(Context context, String placementId, String network, String packageName) {
    }

    public static void hide() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
