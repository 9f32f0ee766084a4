// Stand-in for the Cuebiq SDK (com.cuebiq.cuebiqsdk), an analytics service that no registry serves
// and that is not rebuilt: collection is switched on and nothing is sent.
package com.cuebiq.cuebiqsdk;

import android.content.Context;

public class CuebiqSDK {
    private static boolean collectionEnabled;

    public static void enableSDKCollection(Context context) {
        collectionEnabled = true;
    }
}
