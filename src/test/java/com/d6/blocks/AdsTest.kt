/*
 * Drives MainActivity through Player to check how the game uses ads. It covers the footer banner
 * across resume, pause and destroy, interstitials after game over, the rewarded continue, restart,
 * and the interstitialCallbacks helper. With the Appodeal object used here, show reports shown and
 * closed to the set callbacks at once, so counters change before the next assertion.
 */
package com.d6.blocks

import android.view.View
import com.appodeal.ads.Appodeal
import com.appodeal.ads.InterstitialCallbacks
import com.d6.blocks.managers.interstitialCallbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity.
     */
    private val player = Player()
    private val over = player.views.gameOver

    @Test
    fun bannerSitsInTheFooterWhileResumed() {
        val banner = player.game.footer.getChildAt(0)
        assertEquals(View.VISIBLE, banner.visibility)
        player.controller.pause()
        // Pausing hides the banner and leaves it in the footer; destroying the activity then
        // detaches it.
        assertEquals(View.GONE, banner.visibility)
        player.controller.stop().destroy()
        assertNull(banner.parent)
    }

    @Test
    fun everySecondGameOverShowsAnInterstitial() {
        var shown = 0
        Appodeal.setInterstitialCallbacks(object : InterstitialCallbacks {
            override fun onInterstitialLoaded(isPrecache: Boolean) {}
            override fun onInterstitialFailedToLoad() {}
            override fun onInterstitialShown() { shown++ }
            override fun onInterstitialShowFailed() {}
            override fun onInterstitialClicked() {}
            override fun onInterstitialClosed() {}
            override fun onInterstitialExpired() {}
        })
        player.click(player.views.gameStart.startButton)
        player.reachGameOver()
        // The first game over shows no interstitial, and only the second does, so the counter goes
        // 0 then 1.
        assertEquals(0, shown)
        player.click(over.restartButton)
        player.reachGameOver()
        assertEquals(1, shown)
    }

    @Test
    fun continuePlaysTheRewardedVideoAndClearsFiveLines() {
        player.click(player.views.gameStart.startButton)
        player.reachGameOver()
        assertEquals(View.VISIBLE, over.continueButton.visibility)
        assertEquals(View.VISIBLE, over.adIcon.visibility)
        player.click(over.continueButton)
        assertEquals(View.GONE, over.root.visibility)
        // This checks that some band of five adjacent columns, or of five adjacent rows, is fully
        // empty after the continue.
        assertTrue((0..3).any { start ->
            (start until start + 5).all { a -> (0..8).all { b -> player.cell(a, b).isEmpty } } ||
                (start until start + 5).all { a -> (0..8).all { b -> player.cell(b, a).isEmpty } }
        })
        // After the continue, every figure shows the plain block, so none stays locked.
        assertTrue(player.figures.all { player.shows(it, R.drawable.block) })

        // Dropping the loaded rewarded video makes isLoaded false, so the next game over offers no
        // continue and no ad icon.
        Appodeal.destroy(Appodeal.REWARDED_VIDEO)
        player.reachGameOver()
        assertEquals(View.GONE, over.continueButton.visibility)
        assertEquals(View.GONE, over.adIcon.visibility)
    }

    @Test
    fun restartResetsScoreBoardAndFigures() {
        player.click(player.views.gameStart.startButton)
        // Only column 0 is filled around the figure's cells, so placing it completes that column
        // and leaves a nonzero score for restart to reset.
        player.place(player.figures[0]) { x, _ -> x != 0 }
        player.reachGameOver()
        val dealt = player.figures
        player.click(over.restartButton)
        assertEquals(View.GONE, over.root.visibility)
        assertEquals("000", player.game.currentScore.text)
        assertTrue(player.board.all { it.isEmpty })
        assertEquals(3, player.figures.size)
        // New figures are new view objects, not the ones dealt before.
        assertTrue(player.figures.none { it in dealt })
    }

    @Test
    fun interstitialCallbacksCallBackOnCloseOrAtOnce() {
        var finished = 0
        // With an interstitial loaded, show closes it at once, so the callback runs during the
        // call; after destroy, nothing is loaded and it still runs right away.
        Appodeal.interstitialCallbacks(player.activity) { finished++ }
        assertEquals(1, finished)
        Appodeal.destroy(Appodeal.INTERSTITIAL)
        Appodeal.interstitialCallbacks(player.activity) { finished++ }
        assertEquals(2, finished)
    }
}
