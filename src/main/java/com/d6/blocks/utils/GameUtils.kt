/*
 * Board logic for a grid of CellView rows: it finds full rows and columns, tests whether a figure
 * fits anywhere, and maps a dragged figure onto the board. checkAllowed and installBlocks share
 * one path: reset every status to Empty, collect the board cells under each figure block's centre,
 * and accept the move only if every hit cell is empty and the hit count equals the figure's block
 * count.
 */
package com.d6.blocks.utils

import android.view.View
import com.d6.blocks.view.CellView
import com.d6.blocks.view.CellView.Status
import com.d6.blocks.view.CellView.Status.Allowed
import com.d6.blocks.view.CellView.Status.Empty
import com.d6.blocks.view.CellView.Status.Prohibited

/**
 * Rows are checked as stored. Columns are built by reading index it from every row, so every row
 * must be at least as long as the first. A cell where a full row crosses a full column appears in
 * both returned lines.
 */
fun List<List<CellView>>.findFilledLines(): List<List<CellView>> {
    val lines = mutableListOf<List<CellView>>()

    forEach {
        if (it.all { cell -> !cell.isEmpty }) {
            lines.add(it)
        }
    }

    this[0].indices.forEach {
        val line = mutableListOf<CellView>()
        indices.forEach { lineIndex ->
            line.add(this[lineIndex][it])
        }
        if (line.all { cell -> !cell.isEmpty }) {
            lines.add(line)
        }
    }

    return lines
}

fun List<List<CellView>>.findAvailablePosition(figure: List<List<CellView?>>): Boolean {
    // Offsets run from the top-left. The function returns true at the first offset where every
    // non-null figure entry lands on an empty board cell; null entries are gaps in the figure's
    // shape.
    val verticalMaxRange = 10 - figure.size
    val horizontalMaxRange = 10 - figure[0].size

    for (verticalIndex in 0 until verticalMaxRange) {
        for (horizontalIndex in 0 until horizontalMaxRange) {
            var isAvailable = true

            loop@ for (i in figure.indices) {
                for (k in figure[0].indices) {
                    if (figure[i][k] != null) {
                        val cell = this[verticalIndex + i][horizontalIndex + k]
                        if (!cell.isEmpty) {
                            isAvailable = false
                            break@loop
                        }
                    }
                }
            }

            if (isAvailable) return isAvailable
        }
    }

    return false
}

fun setStatuses(list: List<CellView>, status: Status) {
    list.forEach {
        it.setStatus(status)
    }
}

fun clearStatuses(cells: List<List<CellView>>) {
    setStatuses(cells.flatten(), Empty)
}

fun List<List<CellView>>.installBlocks(figure: List<CellView>): Boolean {
    clearStatuses(this)

    val grid = getGridInCollider(this, figure)
    val isAllowed = isAllowed(figure, getAllowed(grid))

    // Every hit cell takes the block of the first figure cell.
    return if (isAllowed) {
	    val block = figure.first().block
	    grid.forEach {
		    it.block = block
	    }
	    true
    } else {
        false
    }
}

fun List<List<CellView>>.checkAllowed(figure: List<CellView>) {
    clearStatuses(this)

    val grid = getGridInCollider(this, figure)
    val isAllowed = isAllowed(figure, getAllowed(grid))

    // Only the cells under the figure are marked; every other cell stays Empty after the reset.
    setStatuses(grid, if (isAllowed) Allowed else Prohibited)
}

fun isAllowed(figure: List<CellView>, list: List<CellView>): Boolean {
    return figure.size == list.size
}

fun getAllowed(list: List<CellView>): List<CellView> {
    return list.filter { it.isEmpty }
}

fun getGridInCollider(cells: List<List<CellView>>, figure: List<CellView>): List<CellView> {
    val grid = mutableListOf<CellView>()
    figure.forEach {
        // Each block is tested by its centre point, so a block counts for whichever cell its
        // middle lies over.
        val figureX = it.getAbsolutePosition().first + it.width / 2
        val figureY = it.getAbsolutePosition().second + it.height / 2
	    cells.flatten().forEach { cell ->
	        val cellXLeft = cell.getAbsolutePosition().first
		    val cellYTop = cell.getAbsolutePosition().second
		    val cellXRight = cellXLeft + cell.width
		    val cellYBottom = cellYTop + cell.height
		    // The ranges are inclusive, so a centre lying exactly on a shared edge matches both
		    // cells. The extra hit then makes the count differ from the figure size, and the move
		    // is rejected.
		    if (figureX in cellXLeft..cellXRight && figureY in cellYTop..cellYBottom) grid.add(cell)
	    }
	}
    return grid.distinct()
}


/**
 * Sums x and y up the parent chain until a parent is not a View, so views under different parents
 * can be compared.
 */
fun View.getAbsolutePosition(): Pair<Float, Float> {
	var x = 0f
	var y = 0f
	var v = this
	do {
		x += v.x
		y += v.y
	} while ((v.parent as? View)?.also { v = it } != null)
	return Pair(x, y)
}
