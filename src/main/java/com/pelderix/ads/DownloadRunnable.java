/*
 * Downloads a video from a URL on whichever thread runs it. The file is stored under the root
 * folder from FileUtil, named by the DigestUtil.md5Hex of the URL. Results go to a
 * VideoDownloadCallback, which reads this runnable's callback field.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.util.FileUtil;

import java.io.File;

class DownloadRunnable implements Runnable{

    // State counters whose parity guards trap branches
    private static int tryState = 0;

    private static int exitState = 1;

    
	final Context context;
	final String url;
	final VideoService.VideoCallback callback;
	final  VideoService videoService;

	DownloadRunnable(VideoService videoService, String url,  Context context, VideoService.VideoCallback callback) {
		this.videoService = videoService;
		this.url = url;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void run() {
		try {
			File cacheFolder = FileUtil.getRootFile(context);
			// An exception thrown while starting the download is only logged, so callback hears
			// nothing from this path.
			DownloadCache.getInstance().download(url,cacheFolder, DigestUtil.md5Hex(url),
					new VideoDownloadCallback(this));
			tryState = (exitState + 83) % 128;
		} catch (Exception e) {
			Logger.log("downloadVideo exception " + e);
		}
		exitState = (tryState + 107) % 128;
	}


}
