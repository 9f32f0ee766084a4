// Stand-in for com.aiming.mdt.sdk.ad.AdtAdMarketView of the ad-mediation SDK (not served): the
// small "AD" mark shown on the SDK's own ads.
package com.aiming.mdt.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdtAdMarketView extends TextView {

    public AdtAdMarketView(Context context) {
        super(context);
        setText("AD");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.GRAY);
    }
}
