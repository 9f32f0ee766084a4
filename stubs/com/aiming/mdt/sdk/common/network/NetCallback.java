// Stand-in for com.aiming.mdt.sdk.common.network.NetCallback of the ad-mediation SDK (not served).
package com.aiming.mdt.sdk.common.network;

public interface NetCallback {
    void onResp(NetworkInfo networkInfo);

    void onFail(NetworkInfo networkInfo, Exception e);
}
