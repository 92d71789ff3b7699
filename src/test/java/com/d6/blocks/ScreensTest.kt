/*
 * Checks which of the four screens shows after launch, start, pause, continue, Back and exit, and
 * what the start and game screens hold. Each test builds its own Player, so each runs on a new
 * MainActivity. The best score is set before the Player is made, so the game shows it when it
 * starts.
 */
package com.d6.blocks

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun launchShowsTheStartScreen() {
        val player = Player()
        val start = player.views.gameStart
        assertEquals(View.VISIBLE, start.root.visibility)
        assertEquals(View.GONE, player.game.root.visibility)
        for (view in listOf(start.logo, start.startButton, start.songButton)) {
            // After Player's idle, each view is laid out and visible, and its entry animation has
            // ended at full alpha and scale.
            assertTrue(view.isShown && view.width > 0 && view.alpha == 1f && view.scaleX == 1f)
        }
        assertEquals("Start", start.startButton.text)
        assertEquals("Song: ON", start.songButton.text)
    }

    @Test
    fun startShowsScoresGridAndThreeFigures() {
        Settings.bestScore = 42
        val player = Player()
        player.click(player.views.gameStart.startButton)
        assertEquals(View.GONE, player.views.gameStart.root.visibility)
        // Scores show as three zero-padded digits, so 42 reads "042".
        assertEquals("000", player.game.currentScore.text)
        assertEquals("042", player.game.bestScore.text)
        assertEquals(81, player.game.playfield.childCount)
        val step = player.game.playfield.width / 9
        // Cell (8, 8) starts eight steps in and is one step wide, so the grid spans the playfield
        // exactly.
        assertTrue(step > 0 && player.cell(8, 8).x == 8f * step && player.cell(8, 8).width == step)
        assertEquals(3, player.figures.size)
        // Tray figures are drawn at under a third of their size.
        assertTrue(player.figures.all { it.childCount > 0 && it.scaleX < 0.34f })
    }

    @Test
    fun pauseContinueAndExit() {
        val player = Player()
        val pause = player.views.gamePause
        player.click(player.views.gameStart.startButton)
        player.click(player.game.pause)
        assertEquals(View.VISIBLE, pause.root.visibility)
        player.click(pause.continueButton)
        assertEquals(View.GONE, pause.root.visibility)
        // Back during play opens the pause screen, and a second Back closes it again.
        player.back()
        assertEquals(View.VISIBLE, pause.root.visibility)
        player.back()
        assertEquals(View.GONE, pause.root.visibility)

        // The score is raised to 9 first, so the reset to "000" on exit can be seen.
        player.place(player.figures[0]) { x, _ -> x != 0 }
        assertEquals("009", player.game.currentScore.text)
        player.click(player.game.pause)
        player.click(pause.exitButton)
        assertEquals("000", player.game.currentScore.text)
        assertTrue(player.board.all { it.isEmpty })
        assertEquals(View.VISIBLE, player.views.gameStart.root.visibility)
        assertEquals(View.GONE, pause.root.visibility)
    }

    @Test
    fun backFinishesFromStartAndLeavesGameOver() {
        val player = Player()
        player.click(player.views.gameStart.startButton)
        player.place(player.figures.minBy { it.childCount }) { x, _ -> x != 0 }
        player.reachGameOver()
        assertEquals(View.VISIBLE, player.views.gameOver.root.visibility)
        // Back on game over returns to the start screen with an empty board and a zero score.
        player.back()
        assertEquals(View.VISIBLE, player.views.gameStart.root.visibility)
        assertTrue(player.board.all { it.isEmpty })
        assertEquals("000", player.game.currentScore.text)
        // Back on the start screen finishes the activity.
        player.back()
        assertTrue(player.activity.isFinishing)
    }
}
