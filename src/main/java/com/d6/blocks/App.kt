package com.d6.blocks

import android.app.Application
import com.appodeal.ads.Appodeal
import com.d6.blocks.managers.SoundManager

/**
 * The start: sets up the settings, the sounds and the ads before MainActivity opens.
 */
class App : Application() {

	override fun onCreate() {
		super.onCreate()
		Settings.init(this)
		SoundManager.init(this)
		Appodeal.initialize(this, getString(R.string.appodeal_app_key),
			Appodeal.BANNER_VIEW or Appodeal.INTERSTITIAL or Appodeal.REWARDED_VIDEO)
	}
}
