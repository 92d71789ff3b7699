/*
 * Stores the best score and mute flag in private shared preferences; getters read directly, while
 * setters write through one cached editor and commit with apply.
 */
package com.d6.blocks

import android.content.Context
import android.content.SharedPreferences

const val adInterval = 2
const val figuresCounter = 3
const val playCounter = 9
const val rewardCounter = 5

object Settings {
	private lateinit var preferences: SharedPreferences
	private lateinit var preferencesEdit: SharedPreferences.Editor

	/**
	 * Must run before bestScore or mute is used, because both lateinit fields are assigned only
	 * here.
	 */
	fun init(context: Context) {
		preferences = context.getSharedPreferences("game.quadrate.free", Context.MODE_PRIVATE)
		preferencesEdit = preferences.edit()
	}

	var bestScore
		get() = preferences.getInt("best score", 0)
		set(value) {
			preferencesEdit.putInt("best score", value)
			preferencesEdit.apply()
		}

	var mute
		get() = preferences.getBoolean("mute", false)
		set(value) {
			preferencesEdit.putBoolean("mute", value)
			preferencesEdit.apply()
		}
}
