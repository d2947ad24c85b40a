/*
 * Checked exception with no message or fields beyond its serialVersionUID.
 */
package com.fenrotia.memory.adt;

public class SnakeSuicideException extends Exception {
	private static final long serialVersionUID = -4008723747610431268L;
}
