/*
 * Board grid of 16 columns by 12 rows of 32 by 32 cells, spanning 512 by 384 units.
 */
package com.fenrotia.memory.util.constants;

public interface MemoryConstants {
	
	// Constants
	public static final int CELLS_VERTICAL = 12;
	public static final int CELLS_HORIZONTAL = 16;
	public static final int CELL_WIDTH = 32;
	public static final int CELL_HEIGHT = 32;
}
