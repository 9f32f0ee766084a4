// Stand-in for Vungle 5 (com.vungle.publisher.VunglePub), not served: init never succeeds; it
// reports the failure to the listener on the main looper, as the SDK does.
package com.vungle.publisher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String[] placements, final VungleInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(new IllegalStateException("Vungle is not available")));
    }
}
