package com.d6.blocks.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

/**
 * A FrameLayout that keeps itself square, as large as the smaller side it is given, so the 9x9
 * grid of square cells fills the playfield exactly.
 */
class RectLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.makeMeasureSpec(
                min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec)),
                MeasureSpec.EXACTLY)
        super.onMeasure(size, size)
    }
}
