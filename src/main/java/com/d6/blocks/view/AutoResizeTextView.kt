/*
 * Each size change of the view reruns a fitting pass that sets a text size, measures the text's
 * bounds with the view's paint and steps the size down until the bounds fit.
 */
package com.d6.blocks.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

class AutoResizeTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        adjustTextSize()
    }

    // Shrinks the text (in pixels, starting at 100) until it fits within 80% of the view.
    private fun adjustTextSize() {
        val availableWidth = width
        val availableHeight = height
        // With a zero width or height the loop would shrink the text all the way to 0, so the pass
        // is skipped until the view has a real size.
        if (availableWidth == 0 || availableHeight == 0) return
        // For example, a 500 by 200 view leaves a 400 by 160 pixel target.
        val targetWidth = availableWidth * 0.8f
        val targetHeight = availableHeight * 0.8f
        var currentTextSize = 100f
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
        val bounds = Rect()
        val textString = text.toString()
        paint.getTextBounds(textString, 0, textString.length, bounds)
        var currentWidth = bounds.width().toFloat()
        var currentHeight = bounds.height()
        while ((currentWidth > targetWidth || currentHeight > targetHeight)
                && currentTextSize > 0) {
            // The size drops one pixel per pass, so there are at most 100 re-measures, and the
            // loop stops at 0 even if the text still does not fit.
            currentTextSize--
            setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize)
            paint.getTextBounds(textString, 0, textString.length, bounds)
            currentWidth = bounds.width().toFloat()
            currentHeight = bounds.height()
        }
    }
}
