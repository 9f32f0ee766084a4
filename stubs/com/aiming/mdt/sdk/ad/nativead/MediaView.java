// Stand-in for com.aiming.mdt.sdk.ad.nativead.MediaView of the ad-mediation SDK (not served): the
// place in the app's native ad layout where the SDK puts the ad's image.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
