// Stand-in for Facebook Audience Network (com.facebook.ads.AdError), not served.
package com.facebook.ads;

public class AdError {

    /**
     * What every stand-in request ends with: the network can't be reached from this build.
     */
    static final AdError NOT_SERVED = new AdError(1000, "Audience Network is not available");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Reports asynchronously on the main looper, as the network's SDK does.
     */
    static void post(Runnable report) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(report);
    }
}
