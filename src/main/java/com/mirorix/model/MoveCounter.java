/*
 * Holds a moves-left count: reset sets max minus used, and spend and add change it with no bounds
 * check.
 */
package com.mirorix.model;

/** Moves left in a level. */
public class MoveCounter {
	public int count;

	public void reset(int max, int used) {
		count = max - used;
	}

	public void spend(int moves) {
		count -= moves;
	}

	public void add(int moves) {
		count += moves;
	}
}
