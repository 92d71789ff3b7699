package com.d6.blocks

import android.os.Looper
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.d6.blocks.databinding.ActivityMainBinding
import com.d6.blocks.utils.getAbsolutePosition
import com.d6.blocks.view.CellView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.math.roundToInt

/** Plays MainActivity as a person would: clicks, the Back key and a finger's MotionEvents. */
class Player {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity: MainActivity = controller.get()
    val views = ActivityMainBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
    val game = views.gameField

    init { idle() }

    fun idle(millis: Long = 2000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun click(view: View) = view.performClick().also { idle() }

    fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }

    fun cell(x: Int, y: Int) = game.playfield.getChildAt(x * 9 + y) as CellView

    val board get() = (0..8).flatMap { x -> (0..8).map { y -> cell(x, y) } }

    val figures get() = game.screen.children.map { it as ViewGroup }.toList()

    /** Whether every block of [figure] shows [drawable]. */
    fun shows(figure: ViewGroup, drawable: Int) =
        figure.children.all { shadowOf((it as CellView).drawable).createdFromResId == drawable }

    /** The figure's blocks as (x, y) steps from its top-left corner. */
    fun shape(figure: ViewGroup): List<Pair<Int, Int>> {
        val step = game.playfield.width / 9f
        val left = figure.children.minOf { it.x }
        val top = figure.children.minOf { it.y }
        return figure.children.map { ((it.x - left) / step).roundToInt() to ((it.y - top) / step).roundToInt() }.toList()
    }

    /** Touches [figure] so that its top-left corner lies on board cell (x, y). */
    fun drag(figure: ViewGroup, x: Int, y: Int, vararg actions: Int = intArrayOf(ACTION_DOWN, ACTION_MOVE, ACTION_UP)) {
        val step = game.playfield.width / 9
        val block = figure.getChildAt(0)
        val (boardX, boardY) = game.playfield.getAbsolutePosition()
        val (screenX, screenY) = game.screen.getAbsolutePosition()
        val left = figure.children.minOf { it.x } + block.width / 2
        val top = figure.children.minOf { it.y } + block.height / 2
        val rawX = boardX + x * step + step / 2 - screenX - left + figure.width / 2
        val rawY = boardY + y * step + step / 2 - screenY - top + figure.height / 2 + figure.height / 3
        for (action in actions) {
            figure.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, rawX, rawY, 0))
            idle(300)
        }
    }

    /** Fills the board but the figure's cells at (0, 0) and the cells [free] keeps, then places it. */
    fun place(figure: ViewGroup, free: (Int, Int) -> Boolean) {
        val cells = shape(figure)
        for (x in 0..8) for (y in 0..8) cell(x, y).block = !free(x, y) && (x to y) !in cells
        drag(figure, 0, 0)
    }

    /**
     * Places a figure so that only lone cells stay free and no line is full: with no single block
     * left in the tray, nothing fits and the game is over.
     */
    fun reachGameOver() {
        while (figures.count { it.childCount == 1 } > 1) {
            click(game.pause)
            click(views.gamePause.exitButton)
            click(views.gameStart.startButton)
        }
        place(figures.maxBy { if (it.childCount == 1) 1 else 0 }) { x, y -> (x + y) % 2 == 0 }
    }
}
