// Stand-in for Facebook Audience Network (com.facebook.ads.AdChoicesView), not
// served: the AdChoices mark of a native ad. It brings its own RelativeLayout params, which its
// callers adjust before adding it.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdChoicesView extends RelativeLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
