package com.mirorix.model;

/** The running level's score. */
public class ScoreBoard {
	private int score;

	/**
	 * The field starts at 0, Java's int default.
	 */
	public int getScore() {
		return score;
	}
}
