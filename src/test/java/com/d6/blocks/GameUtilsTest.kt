/*
 * Tests two board helpers on hand-built 9x9 grids of CellViews indexed cells[x][y].
 * findFilledLines returns the full lines, and this case expects the column before the row.
 * findAvailablePosition tells whether a figure fits anywhere. Figures are lists of columns in
 * which null marks a gap.
 */
package com.d6.blocks

import com.d6.blocks.utils.findAvailablePosition
import com.d6.blocks.utils.findFilledLines
import com.d6.blocks.view.CellView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    /** A 9x9 board whose cells hold a block where [filled] says so. */
    private fun board(filled: (Int, Int) -> Boolean) =
        List(9) { x -> MutableList(9) { y -> CellView(context).apply { block = filled(x, y) } } }

    /**
     * A 0 becomes a null gap and a 1 becomes a fresh CellView.
     */
    private fun figure(vararg lines: List<Int>) = lines.map { line -> line.map { if (it == 1) CellView(context) else null } }

    @Test
    fun findFilledLinesFindsRowsAndColumns() {
        // Column 3 and row 5 are full; column 7 misses y 0, so it does not count, giving exactly
        // two lines.
        val cells = board { x, y -> x == 3 || y == 5 || (x == 7 && y != 0) }
        val lines = cells.findFilledLines()
        assertEquals(2, lines.size)
        assertEquals(cells[3], lines[0])
        assertEquals((0..8).map { cells[it][5] }, lines[1])
        assertTrue(board { _, _ -> false }.findFilledLines().isEmpty())
    }

    @Test
    fun findAvailablePositionReachesTheEdges() {
        // Only column 8 is free, so a single column of five blocks fits, but a figure two columns
        // wide does not.
        val lastLineFree = board { x, _ -> x != 8 }
        assertTrue(lastLineFree.findAvailablePosition(figure(listOf(1, 1, 1, 1, 1))))
        assertFalse(lastLineFree.findAvailablePosition(figure(listOf(1), listOf(1))))

        // Only the corner from (6, 6) to (8, 8) is free, so the 3x3 square fits only at the
        // board's edge.
        val cornerFree = board { x, y -> x < 6 || y < 6 }
        val square = figure(listOf(1, 1, 1), listOf(1, 1, 1), listOf(1, 1, 1))
        assertTrue(cornerFree.findAvailablePosition(square))
        cornerFree[8][8].block = true
        assertFalse(cornerFree.findAvailablePosition(square))
        // The gap at the figure's first cell lets it sit at (6, 6) even though (8, 8) is taken.
        assertTrue(cornerFree.findAvailablePosition(figure(listOf(0, 1), listOf(1, 1))))
    }
}
