/*
 * Writes debug-level messages under the tag "at" while a static switch, on by default, is set;
 * turning the switch on or off is itself always logged.
 */
package com.pelderix.ads;

import android.util.Log;

public class Logger2 {

	private static boolean enabled = true;


	public static void setLoggingEnabled(boolean enable){
		Log.d("at", (enable ? "enable" : "disable") + " logger");
		enabled = enable;
	}

	public static void logDebug(String str){
		if(enabled) Log.d("at", str);
	}

	public static void logError(String tag, Throwable tr){
		if(enabled) Log.d("at", tag, tr);
	}
}
