/*
 * Checks Direction's static helpers from (5, 5): each direction moves one cell, UP and DOWN on y
 * with y growing downwards and LEFT and RIGHT on x, and each has its opposite.
 */
package com.fenrotia.memory.adt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DirectionTest {
	@Test
	public void eachDirectionMovesOneCellAndHasItsOpposite() {
		final Direction[] directions = { Direction.UP, Direction.DOWN, Direction.LEFT, Direction.RIGHT };
		final int[][] moved = { { 5, 4 }, { 5, 6 }, { 4, 5 }, { 6, 5 } };
		final Direction[] opposites = { Direction.DOWN, Direction.UP, Direction.RIGHT, Direction.LEFT };
		for (int i = 0; i < 4; i++) {
			assertEquals(moved[i][0], Direction.addToX(directions[i], 5));
			assertEquals(moved[i][1], Direction.addToY(directions[i], 5));
			assertEquals(opposites[i], Direction.opposite(directions[i]));
		}
	}
}
