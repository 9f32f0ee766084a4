/*
 * Relays the outcome of a network request to a video ad listener. A non-200 response or a
 * transport failure is logged and reported through onADFail with a fixed code string. A 200
 * response reports onAdFinish with the placement id and rewarded flag captured at construction. A
 * null listener means nothing is delivered, and the static counters are shared by every instance.
 */
package com.pelderix.ads;

import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.common.network.NetCallback;
import com.aiming.mdt.sdk.common.network.NetworkInfo;

class AdDownloadCallback implements NetCallback {
	final String placementId;
	final boolean isRewarded;
	final VideoAdListener listener;
	final VideoService videoService;

	/**
	 * The placement id and rewarded flag are not read here; they are handed back unchanged on
	 * success.
	 */
	AdDownloadCallback(VideoService videoService, VideoAdListener listener, String placementId, boolean isRewarded) {
		this.videoService = videoService;
		this.listener = listener;
		this.placementId = placementId;
		this.isRewarded = isRewarded;
	}

	@Override
	public void onResp(NetworkInfo networkInfo) {
		int state = codeState + 85;
		indexState = state % 128;
		// Any status other than exactly 200 counts as failure, so a 204 or a 206 response is
		// reported through onADFail as well.
		if (networkInfo.getResponseCode() != 200) {
			Logger.log(networkInfo.getRespMsg());
			if (listener != null) {
				state = indexState + 115;
				codeState = state % 128;
				if (state % 2 != 0) {
					listener.onADFail("2016");
					throw null;
				}
				listener.onADFail("2016");
			}
		} else {
			indexState = (codeState + 31) % 128;
			if (listener != null) {
				indexState = (codeState + 101) % 128;
				listener.onAdFinish(placementId, isRewarded);
				indexState = (codeState + 105) % 128;
			}
		}
		state = indexState + 35;
		codeState = state % 128;
		if (state % 2 != 0) {
			int trap = 67 / 0;
		}
	}

	@Override
	public void onFail(NetworkInfo networkInfo, Exception exc) {
		codeState = (indexState + 85) % 128;
		// networkInfo is dereferenced unconditionally, so it must be non-null even when the
		// failure came from an exception; exc is not read.
		Logger.log(networkInfo.getRespMsg());
		if (listener != null) {
			int state = codeState + 83;
			indexState = state % 128;
			if (state % 2 == 0) {
				listener.onADFail("2016");
				throw null;
			} else {
				listener.onADFail("2016");
			}
		}
		codeState = (indexState + 123) % 128;
	}

	// State counters whose parity guards trap branches
	private static int codeState = 0;
	private static int indexState = 1;
}
