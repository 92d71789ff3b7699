// A stand-in for the Appodeal ad SDK, which no registry here serves. It fetches and shows no ads:
// each ad type that initialize names counts as loaded, the banner is a plain view with a word, and
// showing an interstitial or a rewarded video only tells its callbacks that it was shown and closed.
package com.appodeal.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

interface RewardedVideoCallbacks {
	fun onRewardedVideoLoaded(isPrecache: Boolean)
	fun onRewardedVideoFailedToLoad()
	fun onRewardedVideoShown()
	fun onRewardedVideoShowFailed()
	fun onRewardedVideoClicked()
	fun onRewardedVideoFinished(amount: Double, currency: String)
	fun onRewardedVideoClosed(finished: Boolean)
	fun onRewardedVideoExpired()
}

interface InterstitialCallbacks {
	fun onInterstitialLoaded(isPrecache: Boolean)
	fun onInterstitialFailedToLoad()
	fun onInterstitialShown()
	fun onInterstitialShowFailed()
	fun onInterstitialClicked()
	fun onInterstitialClosed()
	fun onInterstitialExpired()
}

object Appodeal {
	const val BANNER_VIEW = 1
	const val INTERSTITIAL = 2
	const val REWARDED_VIDEO = 4

	/** The ad types that initialize named, and those of them that have an ad ready. */
	private var adTypes = 0
	private var loaded = 0

	private var bannerView: View? = null
	private var rewardedVideoCallbacks: RewardedVideoCallbacks? = null
	private var interstitialCallbacks: InterstitialCallbacks? = null

	fun initialize(context: Context, appKey: String, adTypes: Int) {
		this.adTypes = adTypes
		loaded = adTypes
	}

	fun isLoaded(adType: Int) = loaded and adType != 0

	/** A new banner for this context, hidden until show; show, hide and destroy act on it. */
	fun getBannerView(context: Context): View {
		loaded = loaded or (adTypes and BANNER_VIEW)
		return TextView(context).apply {
			text = "Ad"
			gravity = Gravity.CENTER
			minHeight = (50 * resources.displayMetrics.density).toInt()
			setBackgroundColor(Color.LTGRAY)
			setTextColor(Color.BLACK)
			visibility = View.GONE
		}.also { bannerView = it }
	}

	fun show(activity: Activity, adType: Int): Boolean {
		if (!isLoaded(adType)) return false
		when (adType) {
			BANNER_VIEW -> bannerView?.visibility = View.VISIBLE
			INTERSTITIAL -> interstitialCallbacks?.run {
				onInterstitialShown()
				onInterstitialClosed()
			}
			REWARDED_VIDEO -> rewardedVideoCallbacks?.run {
				onRewardedVideoShown()
				onRewardedVideoFinished(1.0, "reward")
				onRewardedVideoClosed(true)
			}
		}
		return true
	}

	fun hide(activity: Activity, adType: Int) {
		if (adType == BANNER_VIEW) bannerView?.visibility = View.GONE
	}

	/** Drops the loaded ads of these types, and the banner view from its parent. */
	fun destroy(adTypes: Int) {
		loaded = loaded and adTypes.inv()
		if (adTypes and BANNER_VIEW != 0) {
			(bannerView?.parent as? ViewGroup)?.removeView(bannerView)
			bannerView = null
		}
	}

	fun setRewardedVideoCallbacks(callbacks: RewardedVideoCallbacks) {
		rewardedVideoCallbacks = callbacks
	}

	fun setInterstitialCallbacks(callbacks: InterstitialCallbacks) {
		interstitialCallbacks = callbacks
	}
}
