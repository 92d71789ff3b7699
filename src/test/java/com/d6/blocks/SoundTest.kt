/*
 * Checks which sounds play at launch and at start, and that the song buttons on the start and
 * pause screens share one mute setting that outlives the activity. Playback is read from
 * Robolectric's shadow of SoundManager's pool, which records each resource played.
 */
package com.d6.blocks

import com.d6.blocks.managers.SoundManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundTest {
    /**
     * As a getter, this shadows whichever pool SoundManager holds at each read.
     */
    private val sounds get() = shadowOf(SoundManager.soundPool)

    @Test
    fun launchAndStartPlayTheirSounds() {
        val player = Player()
        assertTrue(sounds.wasResourcePlayed(R.raw.unlock))
        assertFalse(sounds.wasResourcePlayed(R.raw.start))
        player.click(player.views.gameStart.startButton)
        assertTrue(sounds.wasResourcePlayed(R.raw.start))
    }

    @Test
    fun songButtonsMuteOnBothScreensAndTheChoiceIsKept() {
        val player = Player()
        val start = player.views.gameStart
        val pause = player.views.gamePause
        player.click(start.songButton)
        assertEquals(listOf("Song: OFF", "Song: OFF"), listOf(start.songButton.text, pause.songButton.text))
        // Clearing the record means the checks below see only plays made while muted.
        sounds.clearPlayed()
        player.click(start.startButton)
        player.click(player.game.pause)
        // While muted, starting and pausing play nothing.
        assertTrue(sounds.getResourcePlaybacks(R.raw.start).isEmpty() && sounds.getResourcePlaybacks(R.raw.unlock).isEmpty())

        // A new activity reads the stored OFF choice.
        assertEquals("Song: OFF", Player().views.gameStart.songButton.text)

        player.click(pause.songButton)
        assertEquals(listOf("Song: ON", "Song: ON"), listOf(start.songButton.text, pause.songButton.text))
        // Unmuting from the pause screen plays the unlock sound, which is the only play recorded
        // since the clear.
        assertTrue(sounds.wasResourcePlayed(R.raw.unlock))
    }
}
