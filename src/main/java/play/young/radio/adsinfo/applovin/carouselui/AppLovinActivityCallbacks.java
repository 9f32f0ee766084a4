/*
 * Declares two activity lifecycle hooks, resume and stop, each receiving the activity concerned.
 */
package play.young.radio.adsinfo.applovin.carouselui;

import android.app.Activity;

public interface AppLovinActivityCallbacks
{
    void onResume(Activity activity);
    void onStop(Activity activity);
}
