/*
 * Four grid directions, with helpers that move a coordinate by one cell and flip a direction. Y
 * grows downward, so addToY(UP, 5) gives 4 and addToY(DOWN, 5) gives 6.
 */
package com.fenrotia.memory.adt;

public enum Direction {
	UP, DOWN, LEFT, RIGHT;
	
	public static int addToX(Direction pDirection, int pX) {
		switch (pDirection) {
			case LEFT:
				pX--;
				break;
			case RIGHT:
				pX++;
				break;
			case UP:
			case DOWN:
				break;
			default:
				throw new IllegalArgumentException();
		}
		return pX;
	}
	
	public static int addToY(Direction pDirection, int pY) {
		switch (pDirection) {
			case UP:
				pY--;
				break;
			case DOWN:
				pY++;
				break;
			case LEFT:
			case RIGHT:
				break;
			default:
				throw new IllegalArgumentException();
		}
		return pY;
	}
	
	/**
	 * Returns the reverse direction, so LEFT gives RIGHT. A null argument throws
	 * NullPointerException at the switch.
	 */
	public static Direction opposite(Direction pDirection) {
		Direction nRet = null;
		switch (pDirection) {
		case UP:
			nRet = DOWN;
			break;
		case DOWN:
			nRet = UP;
			break;
		case LEFT:
			nRet = RIGHT;
			break;
		case RIGHT:
			nRet = LEFT;
			break;
		}
		return nRet;
	}
}
