/*
 * A grid cell that draws itself from three pieces of state: a block flag, a lock flag and a
 * placement status. Every setter stores its value and calls change, which picks the foreground
 * from lock then block, and the background from status. Destroy plays a spin-and-shrink animation,
 * then restores the transform and redraws.
 */
package com.d6.blocks.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.d6.blocks.R

class CellView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var block = false
        set(value) {
            field = value
            change()
        }

    enum class Status {
        Prohibited, Allowed, Empty
    }

    private var status = Status.Empty
    private var lock = false

    init {
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundResource(R.drawable.block_bg)
    }

    /**
     * The lock flag is ignored here, so a locked cell without a block still counts as empty.
     */
    val isEmpty get() = !block

    fun clear() {
        block = false
        change()
    }

    fun setStatus(status: Status) {
        this.status = status
        change()
    }

    fun setLock(lock: Boolean) {
        this.lock = lock
        change()
    }

    fun destroy() {
        // Setting block redraws the cell right away, and the destroy image then replaces it until
        // the animation ends.
        block = false
        setImageResource(R.drawable.block_destroy)
        with(animate().rotation(90f).scaleX(1.2f).scaleY(1.2f).setDuration(50)) {
            withEndAction {
                animate().rotation(-90f).scaleX(0f).scaleY(0f).setDuration(100)
                    .withEndAction {
                        this@CellView.rotation = 0f
                        this@CellView.scaleX = 1f
                        this@CellView.scaleY = 1f
                        change()
                    }.start()
            }.start()
        }
    }

    private fun change() {
        when {
            // Lock wins over block, so a locked cell shows the lock image whether or not it holds
            // a block.
            lock -> setImageResource(R.drawable.block_lock)
            block -> setImageResource(R.drawable.block)
            else -> setImageResource(0)
        }
        when {
            status == Status.Prohibited -> setBackgroundResource(R.drawable.block_prohibited)
            status == Status.Allowed -> setBackgroundResource(R.drawable.block_allowed)
            else -> setBackgroundResource(R.drawable.block_bg)
        }
        invalidate()
    }
}
