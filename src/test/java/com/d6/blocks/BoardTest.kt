/*
 * Checks drag and drop on the 9x9 board, line clearing and scoring, the dealing of new figures and
 * the game over with locked figures. Each test starts from a game already started by the player
 * field. Cells are read as CellViews, and their drawable and background resource ids, taken from
 * Robolectric shadows, tell what each cell displays.
 */
package com.d6.blocks

import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_UP
import android.view.View
import com.d6.blocks.managers.SoundManager
import com.d6.blocks.view.CellView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BoardTest {
    private val player = Player().apply { click(views.gameStart.startButton) }

    /**
     * This is true when the drawable matches and, if a background is given, the background matches
     * too.
     */
    private fun CellView.shows(drawable: Int, background: Int? = null) =
        shadowOf(this.drawable).createdFromResId == drawable &&
            (background == null || shadowOf(this.background).createdFromResId == background)

    @Test
    fun dragLiftsShowsDropAndPlacesOrReturns() {
        val figure = player.figures[0]
        val shape = player.shape(figure)
        val (startX, startY) = figure.x to figure.y
        // Filling the whole board makes any drop spot forbidden.
        player.board.forEach { it.block = true }

        // Down and move without up keep the figure held: it grows to full scale, and the cells
        // under it show a block over block_prohibited.
        player.drag(figure, 0, 0, ACTION_DOWN, ACTION_MOVE)
        assertEquals(1f, figure.scaleX)
        assertTrue(shape.all { (x, y) -> player.cell(x, y).shows(R.drawable.block, R.drawable.block_prohibited) })
        // Lifting over a full board sends the figure back to its tray spot at under a third of its
        // size.
        player.drag(figure, 0, 0, ACTION_UP)
        assertEquals(startX to startY, figure.x to figure.y)
        assertTrue(figure.scaleX < 0.34f)

        player.board.forEach { it.block = false }
        // On the empty board a shape held at (4, 4) reaches at most index 8, since the longest
        // shape is five cells long, so every shape fits.
        player.drag(figure, 4, 4, ACTION_DOWN, ACTION_MOVE)
        assertTrue(shape.all { (x, y) -> shadowOf(player.cell(x + 4, y + 4).background).createdFromResId == R.drawable.block_allowed })
        // Clearing the recorded plays means the tap check sees only this drop.
        shadowOf(SoundManager.soundPool).clearPlayed()
        player.drag(figure, 4, 4, ACTION_UP)
        // The board held no other blocks and a shape has at most nine cells, so no line fills and
        // the occupied cells are exactly the shape moved by 4.
        assertEquals(shape.map { (x, y) -> x + 4 to y + 4 }.toSet(),
            (0..8).flatMap { x -> (0..8).map { y -> x to y } }.filter { (x, y) -> !player.cell(x, y).isEmpty }.toSet())
        assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.tap))
        assertFalse(figure in player.figures)
    }

    @Test
    fun fullLinesClearAndScoreBlocksTimesLines() {
        val figure = player.figures[0]
        // Column 0 is completed: 9 blocks times 1 line gives 9, shown as "009".
        player.place(figure) { x, _ -> x != 0 }
        assertEquals("009", player.game.currentScore.text)
        assertTrue((0..8).all { player.cell(0, it).isEmpty })
        assertEquals(9, Settings.bestScore)

        // Column 0 and row 0 fill together: 18 blocks counting the shared corner twice, times 2
        // lines, is 36; added to 9 this gives "045".
        player.place(player.figures[0]) { x, y -> x != 0 && y != 0 }
        assertEquals("045", player.game.currentScore.text)
        assertTrue((0..8).all { player.cell(0, it).isEmpty && player.cell(it, 0).isEmpty })
        assertEquals("045", player.game.bestScore.text)
        assertEquals(45, Settings.bestScore)

        // A new activity shows the best score of 45 saved by the last one.
        val next = Player()
        next.click(next.views.gameStart.startButton)
        assertEquals("045", next.game.bestScore.text)
    }

    @Test
    fun allThreePlacedDealsThreeNew() {
        val dealt = player.figures
        // place resets every cell first, so each figure lands on an empty board and clears
        // nothing.
        for (figure in dealt) player.place(figure) { _, _ -> true }
        assertEquals(3, player.figures.size)
        assertTrue(player.figures.none { it in dealt })
    }

    @Test
    fun figuresThatFitNowhereLockAndEndTheGame() {
        player.reachGameOver()
        // reachGameOver uses up one single block, and the two figures left fit nowhere.
        assertEquals(2, player.figures.size)
        assertTrue(player.figures.all { player.shows(it, R.drawable.block_lock) })
        assertEquals(View.VISIBLE, player.views.gameOver.root.visibility)
    }
}
