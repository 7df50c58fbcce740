package com.mirorix.model;

import org.loon.framework.android.game.b.a.l;

/**
 * kind records which constructor built the sprite: 0 width/frame, 1 text, 2 position only, 3 timed
 * with angle, 4 image, 5 bonus timer. The is*Kind checks read it.
 */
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

	public Sprite(int targetX, int targetY) {
		this.x = targetX;
		this.y = targetY;
		this.kind = 2;
	}

	/**
	 * The third argument is kept as speed.
	 */
	public Sprite(int targetX, int targetY, int time) {
		this.x = targetX;
		this.y = targetY;
		this.kind = 5;
		this.speed = time;
	}

	/**
	 * The third argument goes into width and the fourth into frame, whatever the names say.
	 */
	public Sprite(int targetX, int targetY, int angleValue, int positionValue) {
		this.x = targetX;
		this.y = targetY;
		this.width = angleValue;
		this.frame = positionValue;
		this.kind = 0;
	}

	public Sprite(int targetX, int targetY, int angleValue, int speedValue, int frameValue) {
		this.x = targetX;
		this.y = targetY;
		this.speed = speedValue;
		this.frame = frameValue;
		this.angle = angleValue;
		this.kind = 3;
	}

	public Sprite(int targetX, int targetY, int angleValue, int speedValue, int frameValue, int extraValue) {
		this.x = targetX;
		this.y = targetY;
		this.speed = speedValue;
		this.frame = frameValue;
		this.angle = angleValue;
		this.extra = extraValue;
		this.kind = 3;
	}

	public Sprite(int targetX, int targetY, int angleValue, String text) {
		this.x = targetX;
		this.y = targetY;
		this.width = angleValue;
		this.label = text;
		this.kind = 1;
	}

	/**
	 * The l argument is stored as image and the float as scale; speed is fixed at 20.
	 */
	public Sprite(int targetX, int targetY, int angleValue, l scaleValue, int frameValue, float alphaValue) {
		this.image = scaleValue;
		this.speed = 20;
		this.x = targetX;
		this.y = targetY;
		this.width = angleValue;
		this.frame = frameValue;
		this.scale = alphaValue;
		this.kind = 4;
	}

	/**
	 * Text sprite at 0,0 with a default width of 40.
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
