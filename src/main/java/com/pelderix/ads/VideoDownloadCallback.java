/*
 * Bridges DownloadCache results to the VideoService.VideoCallback held by the owning
 * DownloadRunnable. On success it passes the file's absolute path; on failure it logs the cache's
 * message and passes a fixed error text. A null callback means results are only logged.
 */
package com.pelderix.ads;

import java.io.File;

class VideoDownloadCallback implements DownloadCache.DownloadCallback {
	final DownloadRunnable runnable;

	VideoDownloadCallback(DownloadRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void onSuccess(File file) {
		Logger.log("downloadVideo success: " + file.length());
		if (runnable.callback != null) {
			successState = (failureState + 9) % 128;
			runnable.callback.onSuccess(file.getAbsolutePath());
			successState = (failureState + 27) % 128;
		}
		successState = (failureState + 117) % 128;
	}

	@Override
	public void onFailure(String message) {
		failureState = (successState + 69) % 128;
		Logger.logError("downloadVideo error", message);
		if (runnable.callback != null) {
			failureState = (successState + 35) % 128;
			// The cache's own message goes only to the log, so every failure reaches the callback
			// as the same text.
			runnable.callback.onError("down load video error");
			failureState = (successState + 125) % 128;
		}
		successState = (failureState + 77) % 128;
	}

	// State counters whose parity guards trap branches
	private static int successState = 0;
	private static int failureState = 1;
}
