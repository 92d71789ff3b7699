package com.d6.blocks

/**
 * The figure shapes dealt to the tray. In each value the outer index is x and the inner one y, as
 * in the board's cells[x][y]; 1 is a block and 0 pads the shape to a rectangle.
 */
val customCells = mapOf(
    "single" to listOf(listOf(1)),
    "line 2 across" to listOf(listOf(1), listOf(1)),
    "line 3 across" to listOf(listOf(1), listOf(1), listOf(1)),
    "line 4 across" to listOf(listOf(1), listOf(1), listOf(1), listOf(1)),
    "line 5 across" to listOf(listOf(1), listOf(1), listOf(1), listOf(1), listOf(1)),
    "line 2 down" to listOf(listOf(1, 1)),
    "line 3 down" to listOf(listOf(1, 1, 1)),
    "line 4 down" to listOf(listOf(1, 1, 1, 1)),
    "line 5 down" to listOf(listOf(1, 1, 1, 1, 1)),
    "square 2" to listOf(listOf(1, 1), listOf(1, 1)),
    "square 3" to listOf(listOf(1, 1, 1), listOf(1, 1, 1), listOf(1, 1, 1)),
    "corner 2 top left" to listOf(listOf(1, 1), listOf(1, 0)),
    "corner 2 top right" to listOf(listOf(1, 0), listOf(1, 1)),
    "corner 2 bottom left" to listOf(listOf(1, 1), listOf(0, 1)),
    "corner 2 bottom right" to listOf(listOf(0, 1), listOf(1, 1)),
    "corner 3 top left" to listOf(listOf(1, 1, 1), listOf(1, 0, 0), listOf(1, 0, 0)),
    "corner 3 top right" to listOf(listOf(1, 0, 0), listOf(1, 0, 0), listOf(1, 1, 1)),
    "corner 3 bottom left" to listOf(listOf(1, 1, 1), listOf(0, 0, 1), listOf(0, 0, 1)),
    "corner 3 bottom right" to listOf(listOf(0, 0, 1), listOf(0, 0, 1), listOf(1, 1, 1)),
).entries
