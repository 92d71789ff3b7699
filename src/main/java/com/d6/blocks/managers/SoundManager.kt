/*
 * Loads seven raw sounds into one SoundPool at init and plays them on demand, skipping playback
 * while Settings.mute is true. The sounds map links each resource id to the sample id that load
 * returns, and each public play method passes its resource to the private play. init must run
 * before any play or read of soundPool, which is lateinit.
 */
package com.d6.blocks.managers

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.d6.blocks.R
import com.d6.blocks.Settings

/**
 * Plays the game's short sounds from res/raw through one SoundPool, unless Settings.mute is on.
 * init must run first; the Application does it.
 */
object SoundManager {
	lateinit var soundPool: SoundPool
		private set

	private val sounds = mutableMapOf<Int, Int>()

	fun init(context: Context) {
		val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()
		// At most four sounds play at the same time.
		soundPool = SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build()
		listOf(R.raw.unlock, R.raw.start, R.raw.reward, R.raw.game_over, R.raw.boom, R.raw.great, R.raw.tap)
			.forEach { sounds[it] = soundPool.load(context, it, 1) }
	}

	private fun play(resId: Int) {
		// getValue throws for a resource that init did not load; both volumes are full, with
		// priority 1, no loop and normal speed.
		if (!Settings.mute) soundPool.play(sounds.getValue(resId), 1f, 1f, 1, 0, 1f)
	}

	fun playUnlock() = play(R.raw.unlock)

	fun playStart() = play(R.raw.start)

	fun playReward() = play(R.raw.reward)

	fun playGameOver() = play(R.raw.game_over)

	fun playBoom() = play(R.raw.boom)

	fun playGreat() = play(R.raw.great)

	fun playTap() = play(R.raw.tap)
}
