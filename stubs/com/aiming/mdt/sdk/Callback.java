// Stand-in for com.aiming.mdt.sdk.Callback, the result of the ad-mediation SDK's init (not served).
package com.aiming.mdt.sdk;

public interface Callback {
    void onSuccess();

    void onError(String error);
}
