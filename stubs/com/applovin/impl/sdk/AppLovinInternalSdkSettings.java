// Stand-in for com.applovin.impl.sdk.AppLovinInternalSdkSettings, the one class the code names
// that the served AppLovin SDK 11.3.1 lacks: the SDK's settings, as the served class holds them.
package com.applovin.impl.sdk;

import android.content.Context;

import com.applovin.sdk.AppLovinSdkSettings;

public class AppLovinInternalSdkSettings extends AppLovinSdkSettings {

    public AppLovinInternalSdkSettings(Context context) {
        super(context);
    }
}
