package com.gamelib.engine.ui;

import com.gamelib.engine.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

/**
 * One thing in a view: a picture, a button (a second image over the first, clickable), a framed
 * picture or bar (a frame strip; a bar shows current of count), number text cut from a strip of
 * the ten digits, or a group of children. A checkable widget shows frame 1 of its strip when
 * checked and frame 0 when not.
 */
public class Widget {
	/**
	 * Any kind other than TEXT or BAR draws as a picture.
	 */
	public static final int PICTURE = 0, TEXT = 300, BAR = 400;
	public float x, y, width, height;
	public int index, cellValue;
	private String image, image2, tag = "", text = "";
	private int kind = PICTURE, frame = 0, frames = 0, align = 0;
	private float textScale = 1;
	private boolean visible = true, clickable, pinned, focusable = true, checkable, checked;
	List<Widget> children = new ArrayList<Widget>();

	public Widget() {
		this(0, 0, 0, 0, null);
	}

	public Widget(float x, float y, float width, float height, String image) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.image = image;
	}

	public Widget(float x, float y, float width, float height, String image, String image2) {
		this(x, y, width, height, image);
		this.image2 = image2;
		// Only this constructor makes a widget clickable from the start.
		clickable = true;
	}

	/** A framed picture, or a bar when kind is BAR. */
	public Widget(float x, float y, float width, float height, String image, String image2, int kind) {
		this(x, y, width, height, image);
		this.image2 = image2;
		// Any kind other than BAR becomes a framed picture.
		this.kind = kind == BAR ? BAR : PICTURE;
	}

	/** Number text; each digit is width x height. */
	public Widget(float x, float y, float width, float height, String digits, int style) {
		this(x, y, width, height, digits);
		kind = TEXT;
	}

	public float getX() {
		return x;
	}

	public float getRight() {
		return x + width;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setClickable(boolean clickable) {
		this.clickable = clickable;
	}

	/** Kept in place on its panel. */
	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	/** Whether it takes focus when pressed. */
	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	/** Shows frame current of count; a bar fills current / count of its width. */
	public void setFrame(int current, int count, boolean flag) {
		frame = current;
		frames = count;
	}

	public void setValue(int current) {
		// A bar reads this value against the count last given to setFrame.
		frame = current;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setText(String text, float scale) {
		this.text = text;
		textScale = scale;
	}

	/** 1 centres the text on the widget. */
	public void setStyle(int style) {
		align = style;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setCheckable(boolean checkable) {
		this.checkable = checkable;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void add(Widget child) {
		children.add(child);
	}

	boolean contains(int px, int py) {
		// Left and top edges are inside and right and bottom edges are not, so two adjacent
		// widgets never both hold a point.
		return px >= x && py >= y && px < x + width && py < y + height;
	}

	/** The first clickable widget holding the point, itself or in its shown children. */
	Widget findAt(int px, int py) {
		// This is tested before visibility, so a hidden clickable widget still takes touches. A
		// hidden widget does hide its children from touch.
		if (clickable && contains(px, py))
			return this;
		if (!visible)
			return null;
		for (Widget child : children) {
			Widget hit = child.findAt(px, py);
			if (hit != null)
				return hit;
		}
		return null;
	}

	void load() {
		// Fills the image cache ahead of drawing. ImageUtil.get returns null for a null name.
		ImageUtil.get(image);
		ImageUtil.get(image2);
		for (Widget child : children)
			child.load();
	}

	void draw(i canvas) {
		if (!visible)
			return;
		l rect = new l(x, y, width, height);
		if (kind == TEXT) {
			drawText(canvas);
		} else if (kind == BAR) {
			o bar = ImageUtil.get(image2);
			// With a frame count of 0 the bar stays empty, so it never divides by zero.
			if (bar != null && frames > 0) {
				// Clamped to 0..1. For example, frame 3 of 4 fills three quarters of the width and
				// takes the same share of the bar image.
				float part = Math.max(0, Math.min(1, frame / (float) frames));
				canvas.a(bar, new l(x, y, width * part, height), new l(0, 0, bar.getWidth() * part, bar.getHeight()), 0);
			}
		} else {
			// When a second image is set, the first is drawn whole as a backdrop and only the
			// second uses frames.
			drawImage(canvas, image, rect, image2 == null);
			drawImage(canvas, image2, rect, true);
		}
		// Children draw after their parent, and not at all when the parent is hidden.
		for (Widget child : children)
			child.draw(canvas);
	}

	private void drawImage(i canvas, String name, l rect, boolean framed) {
		o img = ImageUtil.get(name);
		// Checkable comes first: its strip is always read as two frames, whatever setFrame gave.
		if (framed && checkable)
			ImageUtil.drawFrame(canvas, img, rect, 2, checked ? 1 : 0);
		else if (framed && frames > 1)
			ImageUtil.drawFrame(canvas, img, rect, frames, frame);
		else
			ImageUtil.draw(canvas, img, rect);
	}

	private void drawText(i canvas) {
		o digits = ImageUtil.get(image);
		float w = width * textScale, h = height * textScale;
		// Centring uses the scaled digit width. For example, width 20, scale 1 and three digits
		// give left = x - 20.
		float left = align == 1 ? x + (width - w * text.length()) / 2 : x;
		for (int n = 0; n < text.length(); n++) {
			char c = text.charAt(n);
			// A non-digit draws nothing but still takes its slot, so the spacing stays fixed.
			if (c >= '0' && c <= '9')
				ImageUtil.drawFrame(canvas, digits, new l(left + n * w, y, w, h), 10, c - '0');
		}
	}
}
