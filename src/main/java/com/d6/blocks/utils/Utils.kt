/*
 * View helpers for click listeners, zero-padded score text, animated score counting and uniform
 * scaling.
 */
package com.d6.blocks.utils

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import kotlin.math.abs

fun View.onClick(callback: (View) -> Unit) {
    setOnClickListener { callback(it) }
}

fun TextView.setFormatTextScore(value: Int) {
    // %03d pads to three digits, so 7 shows as 007; larger values widen.
    this.text = String.format("%03d", value)
}

fun TextView.animateScoreChange(startValue: Int, endValue: Int) {
	ValueAnimator.ofInt(startValue, endValue).apply {
		// Takes 10 ms per point of change, so going from 0 to 50 runs for 500 ms.
		duration = (abs(endValue - startValue) * 10).toLong()
		addUpdateListener { valueAnimator ->
			this@animateScoreChange.setFormatTextScore(valueAnimator.animatedValue as Int)
		}
		start()
	}
}

fun View.setScale(value: Float) {
	scaleX = value
	scaleY = value
}

fun ViewPropertyAnimator.scale(value: Float): ViewPropertyAnimator {
	return scaleX(value).scaleY(value)
}
