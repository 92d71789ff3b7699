/*
 * Wraps Appodeal rewarded and interstitial display in extension functions that register callbacks
 * and then show the ad, turning ad events into one completion lambda. The rewarded path reports
 * only a finished video. The interstitial path always lets the caller continue.
 */
package com.d6.blocks.managers

import android.app.Activity
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.appodeal.ads.RewardedVideoCallbacks

/**
 * When no rewarded video is loaded, nothing is shown and onRewardedVideoFinished is never called,
 * so the caller gets no signal either way.
 */
fun Appodeal.rewardedCallbacks(activity: Activity, onRewardedVideoFinished: () -> Unit) {
	if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
		// Callbacks are registered before show so that events from this showing reach this lambda.
		Appodeal.setRewardedVideoCallbacks(object : RewardedVideoCallbacks {
			override fun onRewardedVideoFinished(amount: Double, currency: String) {
				onRewardedVideoFinished.invoke()
			}
			override fun onRewardedVideoLoaded(isPrecache: Boolean) {}
			override fun onRewardedVideoFailedToLoad() {}
			override fun onRewardedVideoShowFailed() {}
			override fun onRewardedVideoShown() {}
			override fun onRewardedVideoClicked() {}
			// Closing the video does not invoke the lambda, so a video closed before it finishes
			// grants nothing.
			override fun onRewardedVideoClosed(finished: Boolean) {}
			override fun onRewardedVideoExpired() {}
		})
		Appodeal.show(activity, Appodeal.REWARDED_VIDEO)
	}
}

/**
 * The caller always gets onInterstitialFinished: on close of a shown ad, when a loaded ad fails to
 * show, or immediately when none is loaded, so game flow never waits on ad availability.
 */
fun Appodeal.interstitialCallbacks(activity: Activity, onInterstitialFinished: () -> Unit) {
	if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
		Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
			override fun onInterstitialClosed() {
				onInterstitialFinished()
			}
			override fun onInterstitialLoaded(isPrecache: Boolean) {}
			override fun onInterstitialFailedToLoad() {}
			override fun onInterstitialShown() {}
			override fun onInterstitialShowFailed() {
				onInterstitialFinished()
			}
			override fun onInterstitialClicked() {}
			override fun onInterstitialExpired() {}
		})
		Appodeal.show(activity, Appodeal.INTERSTITIAL)
	} else {
		onInterstitialFinished()
	}
}
