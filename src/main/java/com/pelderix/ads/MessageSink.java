/*
 * Declares a single method taking an Android Context, a message and extra arguments.
 */
package com.pelderix.ads;

import android.content.Context;

public interface MessageSink {
    void show(Context context, String message, Object... args);
}
