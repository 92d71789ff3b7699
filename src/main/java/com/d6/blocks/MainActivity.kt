/*
 * Runs a block-placing puzzle in one activity that switches between four overlays from one layout:
 * start screen, game field, pause and game over. The playfield is a fixed matrix of CellView
 * objects made once in onCreate and reused, and each tray slot in figures holds a randomly shaped
 * figure that the player drags onto the grid. A drop goes through installBlocks, then finishStep
 * clears full lines and scores them. It refills the tray once every slot is empty and checks
 * whether any remaining figure still fits, ending the game when none does. Appodeal supplies the
 * banner, an interstitial on every adInterval-th game over when one is loaded, and a rewarded
 * continue that wipes some lines.
 */
package com.d6.blocks

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.appodeal.ads.Appodeal
import com.d6.blocks.databinding.ActivityMainBinding
import com.d6.blocks.managers.SoundManager
import com.d6.blocks.managers.rewardedCallbacks
import com.d6.blocks.utils.animateScoreChange
import com.d6.blocks.utils.checkAllowed
import com.d6.blocks.utils.findAvailablePosition
import com.d6.blocks.utils.findFilledLines
import com.d6.blocks.utils.getAbsolutePosition
import com.d6.blocks.utils.installBlocks
import com.d6.blocks.utils.onClick
import com.d6.blocks.utils.scale
import com.d6.blocks.utils.setFormatTextScore
import com.d6.blocks.utils.setScale
import com.d6.blocks.view.CellView
import kotlin.random.Random

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Tray figures rest at one third of their full size; the touch handler scales them to 1 on
     * pickup so their blocks match grid cells, and back to this value when a drop is rejected.
     */
    private val scale = 0.333333333333f

    private var currentScore = 0
    private var bestScore = 0

    /**
     * Width in pixels of one grid cell, set in onGameStart once the playfield has been measured;
     * it stays 0 until then, and createGrid and createFigures depend on it.
     */
    private var cellSize = 0
    /**
     * The outer index is the x column and the inner index the y row, as createGrid places cell x
     * at x * cellSize horizontally.
     */
    private lateinit var cells: List<MutableList<CellView>> // 9x9

    /**
     * One slot per tray figure; each figure is a matrix of optional cells where null marks a hole
     * in the shape, and a null slot means that figure has been placed.
     */
    private val figures: MutableList<List<List<CellView?>>?> = MutableList(figuresCounter) { null }

    /**
     * Counts game overs across games so onGameFinal can show an interstitial only on every
     * adInterval-th one.
     */
    private var currentAdInterval = 0

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding = ActivityMainBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Back closes the app from the start screen. From game over it resets the current score,
        // fades out and returns to the start screen. Otherwise it toggles pause.
        onBackPressedDispatcher.addCallback(this) {
            if (binding.gameStart.root.visibility == View.VISIBLE) {
                finish()
            } else {
                if (binding.gameOver.root.visibility == View.VISIBLE) {
                    putScore(0)

                    binding.gameField.root.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction {
                            cells.flatten().forEach { it.takeIf { cell -> !cell.isEmpty }?.destroy() }
                        }
                        .start()

                    binding.gameOver.root.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction { onGameCreate() }
                        .start()
                } else {
                    if (binding.gamePause.root.visibility == View.VISIBLE) {
                        onGamePauseContinue()
                    } else {
                        onGamePause()
                    }
                }
            }
        }

        // The grid cells are made once here and live for the whole activity; later games only
        // destroy their contents and re-add them to the playfield.
        cells = MutableList(playCounter) { MutableList(playCounter) { CellView(this) } }

        binding.gameStart.root.onClick { /* Do Nothing */ }
        binding.gameStart.startButton.onClick { onGameStart() }
        binding.gameStart.songButton.onClick { changeMute() }

        binding.gameField.pause.onClick { onGamePause() }

        binding.gamePause.root.onClick { /* Do Nothing */ }
        binding.gamePause.exitButton.onClick { onGamePauseExit() }
        binding.gamePause.continueButton.onClick { onGamePauseContinue() }
        binding.gamePause.songButton.onClick { changeMute() }

        binding.gameOver.root.onClick { /* Do Nothing */ }
        binding.gameOver.continueButton.onClick { onGameOverContinue() }
        binding.gameOver.restartButton.onClick { onGameOverRestart() }

        updateMuteView() // Start Set Mute View

        onGameCreate()

        // The banner view is attached once to the footer; onResume and onPause then show and hide
        // it with the activity's lifecycle.
        binding.gameField.footer.removeAllViews()
        binding.gameField.footer.addView(Appodeal.getBannerView(this), ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    override fun onResume() {
        super.onResume()
        Appodeal.show(this, Appodeal.BANNER_VIEW)
    }

    override fun onPause() {
        Appodeal.hide(this, Appodeal.BANNER_VIEW)
        super.onPause()
    }

    override fun onDestroy() {
        Appodeal.destroy(Appodeal.BANNER_VIEW)
        super.onDestroy()
    }

    private fun updateMuteView() {
        // Settings.mute true shows OFF, so the label says whether sound is on.
        val state = if (Settings.mute) "OFF" else "ON"
        binding.gamePause.songButton.text = "Song: $state"
        binding.gameStart.songButton.text = "Song: $state"
        SoundManager.playUnlock()
    }

    private fun changeMute() {
        Settings.mute = !Settings.mute
        updateMuteView()
    }

    /**
     * Resets every overlay to the start screen and replays its intro: the logo appears after 300
     * ms and the two buttons after 800 and 1000 ms, each growing from zero scale and alpha.
     */
    private fun onGameCreate() {
        binding.gameField.root.visibility = View.GONE
        binding.gamePause.root.visibility = View.GONE
        binding.gameOver.root.visibility = View.GONE
        binding.gameStart.root.visibility = View.VISIBLE

        // Start Screen View
        binding.gameStart.root.alpha = 0f
        binding.gameStart.root.animate().alpha(1f).setDuration(200).start()

        // Start Animate Logo
        binding.gameStart.logo.alpha = 0f
        binding.gameStart.logo.setScale(0f)
        binding.gameStart.logo.animate().alpha(1f).scale(1f).setStartDelay(300).setDuration(400).start()

        // Start Animate Buttons
        listOf(binding.gameStart.startButton, binding.gameStart.songButton).forEachIndexed { index, button ->
            button.alpha = 0f
            button.setScale(0f)
            button.animate().alpha(1f).scale(1f).setStartDelay(index * 200L + 800).setDuration(200).start()
        }
    }

    /**
     * currentScore is not reset here; the exit paths call putScore(0) before returning to the
     * start screen.
     */
    private fun onGameStart() {
        SoundManager.playStart()

        binding.gameStart.root.visibility = View.GONE
        binding.gameField.root.visibility = View.VISIBLE
        binding.gamePause.root.visibility = View.GONE
        binding.gameOver.root.visibility = View.GONE

        // Show Screen Game Field
        binding.gameField.root.animate().alpha(1f).setDuration(200).start()
        binding.gameField.currentScore.setFormatTextScore(currentScore)
        bestScore = Settings.bestScore
        binding.gameField.bestScore.setFormatTextScore(bestScore)

        // post waits until the playfield has been laid out, so its width is real; e.g. a 900 px
        // wide playfield with playCounter 9 gives 100 px cells. The nested post on baseFigures
        // also waits for the tray's layout, since createFigures reads its position and size.
        binding.gameField.playfield.post {
            cellSize = binding.gameField.playfield.width / playCounter
            createGrid()
            binding.gameField.baseFigures.post { createFigures() }
        }
    }

    /**
     * Shows the pause overlay over the still-live field; its buttons appear at 800, 1000 and 1200
     * ms.
     */
    private fun onGamePause() {
        SoundManager.playUnlock()

        // Show Pause View
        binding.gamePause.root.visibility = View.VISIBLE
        binding.gamePause.root.alpha = 0f
        binding.gamePause.root.animate().alpha(1f).setDuration(200).start()

        // Start Animate Logo
        binding.gamePause.logo.alpha = 0f
        binding.gamePause.logo.setScale(0f)
        binding.gamePause.logo.animate().alpha(1f).scale(1f).setStartDelay(300).setDuration(400).start()

        // Start Animate Buttons
        listOf(binding.gamePause.exitButton, binding.gamePause.continueButton, binding.gamePause.songButton).forEachIndexed { index, button ->
            button.alpha = 0f
            button.setScale(0f)
            button.animate().alpha(1f).scale(1f).setStartDelay(index * 200L + 800).setDuration(200).start()
        }
    }

    /**
     * Clears occupied grid cells and the tray containers at once, then returns to the start screen
     * after the 200 ms fade; the next onGameStart rebuilds the grid and figures.
     */
    private fun onGamePauseExit() {
        putScore(0)

        cells.flatten().forEach { it.takeIf { cell -> !cell.isEmpty }?.destroy() }
        binding.gameField.screen.removeAllViews()

        binding.gamePause.root.animate().alpha(0f).setDuration(200).withEndAction {
            binding.gamePause.root.visibility = View.GONE
            onGameCreate()
        }.start()
    }

    /**
     * Only fades the overlay; the board and tray are untouched, so play resumes where it stopped.
     */
    private fun onGamePauseContinue() {
        binding.gamePause.root.animate().alpha(0f).setDuration(200).withEndAction {
            binding.gamePause.root.visibility = View.GONE
            SoundManager.playReward()
        }.start()
    }

    /**
     * The continue button and its ad icon are shown only if a rewarded video is loaded when the
     * overlay opens; otherwise only restart is offered.
     */
    private fun onGameOver() {
        SoundManager.playGameOver()

        // Show GameOver View
        binding.gameOver.root.visibility = View.VISIBLE
        binding.gameOver.root.alpha = 0f
        binding.gameOver.root.animate().alpha(1f).setDuration(200).start()

        // Start Animate Logo
        binding.gameOver.logo.alpha = 0f
        binding.gameOver.logo.setScale(0f)
        binding.gameOver.logo.animate().alpha(1f).scale(1f).setStartDelay(300).setDuration(400).start()

        // Start Animate Restart Button
        binding.gameOver.restartButton.alpha = 0f
        binding.gameOver.restartButton.setScale(0f)
        binding.gameOver.restartButton.animate().alpha(1f).scale(1f).setStartDelay(800).setDuration(200).start()

        // Start Animate Continue Button
        binding.gameOver.continueButton.visibility = if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) View.VISIBLE else View.GONE
        binding.gameOver.adIcon.visibility = if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) View.VISIBLE else View.GONE

        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            binding.gameOver.continueButton.alpha = 0f
            binding.gameOver.continueButton.setScale(0f)
            binding.gameOver.continueButton.animate().alpha(1f).scale(1f).setStartDelay(1000).setDuration(200).start()

            binding.gameOver.adIcon.alpha = 0f
            binding.gameOver.adIcon.setScale(0f)
            binding.gameOver.adIcon.animate().alpha(1f).scale(1f).setStartDelay(1200).setDuration(200).start()
        }
    }

    /**
     * The block handed to rewardedCallbacks clears a band of lines and then rechecks the tray, so
     * play goes on only if some figure now fits.
     */
    private fun onGameOverContinue() {
        Appodeal.rewardedCallbacks(this) {
            val start = Random.nextInt(0, 4)
            val isRow = Random.nextBoolean()

            binding.gameOver.root.animate().alpha(0f).setDuration(200).withEndAction {
                binding.gameOver.root.visibility = View.GONE
                for (line in start until start + rewardCounter) {
                    for (index in 0..8) {
                        (if (isRow) cells[line][index] else cells[index][line]).takeIf { !it.isEmpty }?.destroy()
                    }
                }
                // If the cleared lines still leave no figure placeable, this calls onGameFinal
                // again and reopens the game-over overlay.
                checkFiguresPlaceable(cells)
                SoundManager.playBoom()
            }.start()
        }
    }

    /**
     * Restarts without leaving the field: the grid is cleared, the score set to 0 and a fresh tray
     * built at once while the overlay fades.
     */
    private fun onGameOverRestart() {
        putScore(0)

        cells.flatten().forEach { it.takeIf { cell -> !cell.isEmpty }?.destroy() }
        createFigures()

        binding.gameOver.root.animate().alpha(0f).setDuration(200).withEndAction {
            binding.gameOver.root.visibility = View.GONE
        }.start()
        SoundManager.playBoom()
    }

    /**
     * Animates the shown score from the old value to the new one; the best score is updated and
     * saved only when strictly exceeded, so putScore(0) on reset never lowers it.
     */
    private fun putScore(score: Int) {
        binding.gameField.currentScore.animateScoreChange(currentScore, score)
        currentScore = score
        val lastBestScore = bestScore
        if (score > lastBestScore) {
            bestScore = score
            Settings.bestScore = bestScore
            binding.gameField.bestScore.animateScoreChange(lastBestScore, bestScore)
        }
    }

    private fun addScore(score: Int) {
        putScore(currentScore + score)
    }

    /**
     * Rewards big clears more than linearly: with playCounter 9, one line of 9 blocks gives 9 * 1
     * = 9 points, two lines (18 blocks) give 18 * 2 = 36, and three give 27 * 3 = 81. Integer
     * division drops any remainder.
     */
    private fun addBlocksScore(numBlock: Int) {
        addScore(numBlock * (numBlock / playCounter))
    }

    /**
     * Places every grid cell at x * cellSize, y * cellSize; borderSize is 0, so cells touch and
     * the local size equals the field. Non-empty cells are destroyed first, so calling it again
     * resets the board.
     */
    private fun createGrid() {
        binding.gameField.playfield.removeAllViews()

        val borderSize = 0.0f

        val cellSize = (cellSize - 2 * borderSize).toInt()

        for ((x, cellsList) in cells.withIndex()) {
            for ((y, cell) in cellsList.withIndex()) {
                if (!cell.isEmpty) cell.destroy()

                val params = FrameLayout.LayoutParams(cellSize, cellSize)

                cell.x = x * this.cellSize + borderSize
                cell.y = y * this.cellSize + borderSize
                cell.layoutParams = params

                binding.gameField.playfield.addView(cell)
            }
        }
    }

    /**
     * Builds a fresh tray: each slot gets a playfield-sized FrameLayout shown at the scale above
     * and filled with blocks of one random shape from customCells. Each also gets a touch listener
     * that drags it and drops it onto the grid.
     */
    private fun createFigures() {
        binding.gameField.screen.removeAllViews()

        val (absoluteX, absoluteY) = binding.gameField.baseFigures.getAbsolutePosition()

        for (index in figures.indices) {
            val dx = absoluteX + binding.gameField.baseFigures.paddingLeft
            val dy = absoluteY + binding.gameField.baseFigures.paddingTop

            val width = binding.gameField.playfield.width
            val height = binding.gameField.playfield.height
            // Slot centers sit at 1/6, 3/6 and 5/6 of the tray width for indexes 0, 1 and 2.
            // Subtracting half the playfield size centers the full-size container on that point,
            // and since scaling pivots on the view center, the one-third figure appears there.
            val startX = (dx + binding.gameField.baseFigures.width / 6 * (index * 2 + 1)) - width / 2
            val startY = (dy + binding.gameField.baseFigures.height / 2) - height / 2

            val screen = FrameLayout(this)
            screen.layoutParams = FrameLayout.LayoutParams(width, height)
            screen.x = startX
            screen.y = startY
            screen.setScale(0f)
            binding.gameField.screen.addView(screen)

            screen.animate()
                .scale(scale)
                .start()

            val shape = customCells.random()

            // Each block is inset by 2.5% of a cell on every side; e.g. 100 px cells give a 2.5 px
            // offset and a 95 px block, leaving visible gaps between blocks.
            val size = cellSize * 0.025f
            val cellSize = (cellSize - 2 * size).toInt()

            val figureCells = shape.value.mapIndexed { r, row ->
                row.mapIndexed { c, cell ->
                    if (cell == 1) {
                        CellView(this).apply {
                            block = true

                            // The shape's row index r maps to x and its column c to y, matching
                            // the grid's cells[x][y] order. The shape is centered in the container
                            // by its full cell-size extent; e.g. a 3-row shape with 100 px cells
                            // is 300 px wide.
                            val shapeWidth = this@MainActivity.cellSize * shape.value.size
                            val shapeHeight = this@MainActivity.cellSize * row.size

                            val shapeStartX = (width - shapeWidth) / 2
                            val shapeStartY = (height - shapeHeight) / 2 + this@MainActivity.cellSize * c

                            val params = FrameLayout.LayoutParams(cellSize, cellSize)

                            this.x = shapeStartX + r * this@MainActivity.cellSize + size
                            this.y = shapeStartY + size
                            this.layoutParams = params
                        }
                    } else null
                }
            }

            figures[index] = figureCells

            // Only real blocks are added; the nulls stay as holes in the shape.
            for (cell in figures[index]!!.flatten().filterNotNull()) screen.addView(cell)

            // Captured after positioning, so a rejected drop can animate back to the tray slot.
            val startScreenX = screen.x
            val startScreenY = screen.y

            screen.setOnTouchListener { view, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Centers the full-size container on the finger and lifts it by a third of
                        // its height so the figure is not hidden under the finger. This treats the
                        // container's coordinates as screen coordinates, as getAbsolutePosition
                        // did when placing it.
                        val newX = event.rawX - view.width / 2
                        val newY = event.rawY - view.height / 2
                        view.animate()
                            .x(newX)
                            .y(newY - view.height / 3)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(100)
                            .start()
                        true
                    }

                    MotionEvent.ACTION_UP -> {
                        // installBlocks reports whether the figure's blocks were accepted on the
                        // grid; on failure the container returns to its slot at tray scale.
                        val state = cells.installBlocks(figures[index]!!.flatten().filterNotNull())
                        if (state) {
                            // The slot is cleared before finishStep, so removeFigure can see all
                            // three placed and checkFiguresPlaceable skips this figure.
                            figures[index] = null
                            finishStep(screen)
                        } else {
                            view.animate()
                                .x(startScreenX).y(startScreenY)
                                .scaleX(scale).scaleY(scale)
                                .setDuration(200)
                                .start()
                        }
                        true
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val newX = event.rawX - view.width / 2
                        val newY = event.rawY - view.height / 2
                        // Duration 0 makes the container follow the finger without lag, and
                        // checkAllowed reruns on each move against the figure's blocks at their
                        // new position.
                        view.animate()
                            .x(newX)
                            .y(newY - view.height / 3)
                            .setDuration(0)
                            .start()
                        cells.checkAllowed(figures[index]!!.flatten().filterNotNull())
                        true
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Order matters: the tray is refilled if this was the last figure before lines are cleared,
     * and placeability is checked only after cleared blocks are destroyed, so the locks reflect
     * the emptied board.
     */
    private fun finishStep(screen: View) {
        removeFigure(screen)

        val lines = cells.findFilledLines()

        if (lines.isNotEmpty()) {
            val blocks = lines.flatten()
            addBlocksScore(blocks.size)
            // blocks.size / playCounter is the number of cleared lines, so three or more lines
            // play the bigger sound.
            if (blocks.size / playCounter >= 3) SoundManager.playGreat() else SoundManager.playReward()
            blocks.forEach { it.destroy() }
        } else {
            SoundManager.playTap()
        }

        checkFiguresPlaceable(cells)
    }

    /**
     * Returns early while any slot still holds a figure, so a new tray appears only after all of
     * them are placed.
     */
    private fun removeFigure(screen: View) {
        binding.gameField.screen.removeView(screen)
        for (figure in figures) if (figure != null) return
        createFigures()
    }

    /**
     * Marks each remaining figure locked or unlocked by whether findAvailablePosition finds room
     * for it, and the game ends only when every remaining figure is locked. all() is true on an
     * empty list; removeFigure refills an empty tray before finishStep reaches this.
     */
    private fun checkFiguresPlaceable(cells: List<List<CellView>>) {
        val locks = figures.filterNotNull().map { figure ->
            val locked = !cells.findAvailablePosition(figure)
            figure.flatten().filterNotNull().forEach { it.setLock(locked) }
            locked
        }

        if (locks.all { it }) onGameFinal()
    }

    private fun onGameFinal() {
        // The interstitial shows on game overs number adInterval, 2 * adInterval and so on, only
        // if one is loaded then; a miss is not retried on the next game over.
        currentAdInterval++
        if (currentAdInterval % adInterval == 0 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) Appodeal.show(this, Appodeal.INTERSTITIAL)
        onGameOver()
    }
}
