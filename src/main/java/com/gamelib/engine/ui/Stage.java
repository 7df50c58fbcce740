package com.gamelib.engine.ui;

import java.util.ArrayList;
import java.util.List;

import org.loon.framework.android.game.b.b.d.i;

/**
 * A view of widgets, width x height. Widgets draw in the order they were added; a touch goes to
 * the first clickable widget, in that order, that holds the point, shown or not, unless it sits
 * in a hidden group. A hidden view shows nothing, and a locked one takes no touch.
 */
public class Stage {
	private final int width, height;
	private final List<Widget> widgets = new ArrayList<Widget>();
	private boolean visible = true, locked;

	public Stage(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public synchronized void clear() {
		widgets.clear();
	}

	public synchronized void add(Widget widget) {
		widgets.add(widget);
	}

	public synchronized void load() {
		for (Widget w : widgets)
			w.load();
	}

	/**
	 * Hiding the view skips drawing only; its widgets still take touches unless the view is
	 * locked.
	 */
	public synchronized void draw(i canvas) {
		if (!visible)
			return;
		for (Widget w : widgets)
			w.draw(canvas);
	}

	/** Widgets hold no motion of their own. */
	public void update(long elapsed) {
	}

	/**
	 * Returns null when locked or when no clickable widget holds the point. Widgets are tried in
	 * the order they were added.
	 */
	public synchronized Widget findWidget(int x, int y) {
		if (locked)
			return null;
		for (Widget w : widgets) {
			Widget hit = w.findAt(x, y);
			if (hit != null)
				return hit;
		}
		return null;
	}

	/** Every widget with the tag, children included. */
	public synchronized List<Widget> findAll(String tag) {
		List<Widget> found = new ArrayList<Widget>();
		collect(widgets, tag, found);
		return found;
	}

	private void collect(List<Widget> list, String tag, List<Widget> found) {
		for (Widget w : list) {
			// Widgets keep the empty tag until one is set, so findAll("") returns every untagged
			// widget.
			if (tag.equals(w.getTag()))
				found.add(w);
			// Every widget's children are searched, hidden or not, so each parent comes before its
			// children.
			collect(w.children, tag, found);
		}
	}

	public Widget find(String tag) {
		List<Widget> found = findAll(tag);
		// The first match in that order: a parent before its children, and earlier-added widgets
		// before later ones.
		return found.isEmpty() ? null : found.get(0);
	}

	public boolean hasTag(String tag) {
		return find(tag) != null;
	}

	/** Hides the widget with the tag and index when hidden is true. */
	public void setWidgetFlag(String tag, int index, boolean hidden) {
		// Several widgets sharing both the tag and the index all change.
		for (Widget w : findAll(tag))
			if (w.index == index)
				w.setVisible(!hidden);
	}

	public void setValue(String tag, int value) {
		for (Widget w : findAll(tag))
			w.setValue(value);
	}

	public void setText(String tag, String text) {
		for (Widget w : findAll(tag))
			w.setText(text);
	}

	public void setText(String tag, int index, String text) {
		for (Widget w : findAll(tag))
			if (w.index == index)
				w.setText(text);
	}

	public void setVisible(String tag, boolean visible) {
		for (Widget w : findAll(tag))
			w.setVisible(visible);
	}

	public void setImage(String tag, String image) {
		for (Widget w : findAll(tag))
			w.setImage(image);
	}

	/** Checks the widget with the tag whose value is given, and no other. */
	public void select(String tag, int value) {
		// Every tagged widget is set, so only a widget whose cellValue matches stays checked. With
		// no match, all are unchecked.
		for (Widget w : findAll(tag))
			w.setChecked(w.cellValue == value);
	}

	public void deselect(String tag) {
		for (Widget w : findAll(tag))
			w.setChecked(false);
	}

	public synchronized Widget getFirst() {
		return widgets.isEmpty() ? null : widgets.get(0);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
