/*
 * Receives the main image bytes for a NativeAdController, storing them and reporting success, or
 * clearing them and passing the error message to the controller's owner.
 */
package com.pelderix.ads;

class AdLoadCallback implements ResourceLoader.LoadCallback {
    final NativeAdController outer;

    AdLoadCallback(NativeAdController outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(byte[] bytes) {
        this.outer.adBytes = bytes;
        this.outer.owner.notifyLoaded();
    }

    @Override
    public void onError(String msg) {
        this.outer.adBytes = null;
        this.outer.owner.notifyError(this.outer, msg);
    }
}
