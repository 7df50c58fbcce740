/*
 * Per-tile state record: a frame code chosen at construction, position, and a set of flags for
 * play and touch. Each instance gets a unique id from a static counter shared by all pieces. reset
 * returns the play flags, bonus, level and countdown to their defaults. finish marks the piece
 * done, and isFinished also needs countdown at 0.
 */
package com.mirorix.model;

import com.mirorix.config.BoardGenerator;

public class Piece {
	/**
	 * Starts at 1 and advances once per construction across every Piece.
	 */
	private static int idSeed = 1;
	public boolean active;
	public boolean done;
	public boolean visible;
	public boolean flipped;
	public boolean blocked;
	public boolean locked;
	public boolean paused;
	public boolean selected;
	public boolean hovered;
	public boolean pressed;
	public int x;
	public int y;
	public int hits = 0;
	public int id = 0;
	public int bonus;
	public int energy = 0;
	public int frame = 0;
	public int speed = 0;
	public int countdown = 0;
	public int level = 0;

	/**
	 * countValue is not used.
	 */
	public Piece(int frame, int countValue) {
		this.done = false;
		this.active = false;
		this.visible = true;
		this.flipped = false;
		this.blocked = false;
		this.locked = false;
		this.paused = false;
		this.selected = false;
		this.hovered = false;
		this.pressed = false;
		this.bonus = 0;
		this.frame = frame;
		this.id = idSeed++;
		this.countdown = 8;
		// reset repeats most of the assignments above and also sets level to 0.
		reset();
	}

	public void setHoverPress(boolean isHovered, boolean isPressed) {
		this.hovered = isHovered;
		this.pressed = isPressed;
	}

	public boolean isHovered() {
		return this.hovered;
	}

	/** Control tiles 4 and 5 turn the ring; 4 turns it clockwise. */
	public boolean isRing() {
		return this.frame == 4 || this.frame == 5;
	}

	public boolean isClockwise() {
		return this.frame == 4;
	}

	public boolean isEmpty() {
		// Emptiness is decided by BoardGenerator from level, which reset sets to 0.
		return BoardGenerator.isEmpty(this.level);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public boolean isPressed() {
		return this.pressed;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isPaused() {
		return this.paused;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isLocked() {
		return this.locked;
	}

	public void setBlocked(boolean blocked) {
		this.blocked = blocked;
	}

	public boolean isBlocked() {
		return this.blocked;
	}

	public void finish() {
		// Puts the countdown back to 8, so isFinished stays false until countdown reaches 0; no
		// method in this class lowers countdown.
		this.countdown = 8;
		this.done = true;
	}

	public void setFlippedBonus(boolean flipped, int bonusFlag, int bonusValue) {
		this.flipped = flipped;
		this.bonus = bonusValue;
	}

	public boolean isRunning() {
		return !this.done;
	}

	public boolean isFinished() {
		return (this.done) && (this.countdown == 0);
	}

	public void reset() {
		// visible, selected, frame, id, position, hits, energy and speed are left as they are.
		this.active = false;
		this.done = false;
		this.countdown = 8;
		this.flipped = false;
		this.bonus = 0;
		this.level = 0;
		this.blocked = false;
		this.locked = false;
		this.paused = false;
		setHoverPress(false, false);
	}

	public boolean isCountdownDone() {
		return this.countdown == 0;
	}

	public void setPosition(int targetX, int targetY) {
		this.x = targetX;
		this.y = targetY;
	}
}
