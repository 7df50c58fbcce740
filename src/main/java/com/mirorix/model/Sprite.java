/*
 * Plain drawable record whose kind code is fixed by the constructor that builds it and is read by
 * the is...Kind tests: 0 width and frame, 1 text label, 2 position only, 3 angle with speed and
 * frame, 4 image with scale, 5 speed. Fields a constructor does not set keep their defaults, such
 * as speed 10 and an empty label.
 */
package com.mirorix.model;

import org.loon.framework.android.game.b.a.l;

public class Sprite {
	public int id = 0;
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int speed = 10;
	public String label = "";
	public boolean selected = false;
	public int frame = 0;
	public int angle = 0;
	public int extra = 0;
	public int kind = 0;
	public float scale = 0.0F;
	public l image;

	/**
	 * Kind 2 keeps only the position; speed stays at its default of 10.
	 */
	public Sprite(int targetX, int targetY) {
		this.x = targetX;
		this.y = targetY;
		this.kind = 2;
	}

	public Sprite(int targetX, int targetY, int speed) {
		this.x = targetX;
		this.y = targetY;
		this.kind = 5;
		this.speed = speed;
	}

	public Sprite(int targetX, int targetY, int width, int frame) {
		this.x = targetX;
		this.y = targetY;
		this.width = width;
		this.frame = frame;
		this.kind = 0;
	}

	/**
	 * The arguments come in the order angle, speed, frame, which differs from the field order;
	 * extra stays 0.
	 */
	public Sprite(int targetX, int targetY, int angleValue, int speedValue, int frameValue) {
		this.x = targetX;
		this.y = targetY;
		this.speed = speedValue;
		this.frame = frameValue;
		this.angle = angleValue;
		this.kind = 3;
	}

	/**
	 * Same kind 3 as the five-argument form, plus extra.
	 */
	public Sprite(int targetX, int targetY, int angleValue, int speedValue, int frameValue, int extraValue) {
		this.x = targetX;
		this.y = targetY;
		this.speed = speedValue;
		this.frame = frameValue;
		this.angle = angleValue;
		this.extra = extraValue;
		this.kind = 3;
	}

	public Sprite(int targetX, int targetY, int width, String text) {
		this.x = targetX;
		this.y = targetY;
		this.width = width;
		this.label = text;
		this.kind = 1;
	}

	/**
	 * Speed is fixed at 20.
	 */
	public Sprite(int targetX, int targetY, int width, l image, int frameValue, float scale) {
		this.image = image;
		this.speed = 20;
		this.x = targetX;
		this.y = targetY;
		this.width = width;
		this.frame = frameValue;
		this.scale = scale;
		this.kind = 4;
	}

	/**
	 * Text sprite at 0,0 with a fixed width of 40.
	 */
	public Sprite(String text) {
		this.width = 40;
		this.label = text;
		this.kind = 1;
	}

	public void setSpeed(int targetSpeed) {
		this.speed = targetSpeed;
	}

	public boolean isImageKind() {
		return this.kind == 4;
	}

	public boolean isZeroKind() {
		return this.kind == 0;
	}

	public boolean isTextKind() {
		return this.kind == 1;
	}

	public boolean isCountKind() {
		return this.kind == 2;
	}

	public boolean isTimerKind() {
		return this.kind == 3;
	}

	public boolean isBonusKind() {
		return this.kind == 5;
	}
}
