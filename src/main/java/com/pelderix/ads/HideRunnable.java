/*
 * Runnable that hides the Danmaku overlay; UnityListener posts it to the UI thread when a video
 * ends.
 */
package com.pelderix.ads;

import com.admuing.danmaku.Danmaku;

class HideRunnable implements Runnable {
    final UnityListener outer;

     HideRunnable(UnityListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        Danmaku.hide();
    }
}
