/*
 * Tests the level map through GameDriver. open stores the highest normal level under maxmode_0,
 * then taps normal. Tests then read the private page field, screen ids, the chosen level and
 * pixels drawn at level slots.
 */
package com.mirorix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.mirorix.core.MapScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The level map (24): 4 columns of 6 levels a page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapTest {
	private GameDriver open(int maxLevel) {
		GameDriver game = new GameDriver().start();
		// Written after start but before the tap, so normal mode finds this value when it loads
		// its progress.
		game.state().putEntry("maxmode_0", "" + maxLevel);
		game.tap(160, 285);
		assertEquals(24, game.screen());
		return game;
	}

	private int page(GameDriver game) {
		return (Integer) GameDriver.field(game.menu(24), MapScreen.class, "page");
	}

	@Test
	public void newGameShowsLevelOneAndLocksTheRest() {
		GameDriver game = open(1);
		// The pixel at 108,115 serves as the lock colour: level one's slot at 52,115 must differ
		// from it, and the slot below at 50,170 must match it.
		int lock = game.pixel(108, 115);
		assertNotEquals(lock, game.pixel(52, 115));
		assertEquals(lock, game.pixel(50, 170));
	}

	@Test
	public void opensOnThePageOfTheMaxLevelAndPagesWithinBounds() {
		// A max level of 30 opens page 1, since (30 - 1) / 24 is 1. Two left taps stop at page 0,
		// and seven right taps stop at page 4 without leaving the map.
		GameDriver game = open(30);
		assertEquals(1, page(game));
		game.tap(20, 220);
		game.tap(20, 220);
		assertEquals(0, page(game));
		for (int i = 0; i < 7; i++)
			game.tap(300, 220);
		assertEquals(4, page(game));
		assertEquals(24, game.screen());
	}

	@Test
	public void maxLevelAtTheEndOfAPageOpensThatPage() {
		// By the same rule, (24 - 1) / 24 gives page 0, so the last level of a page doesn't open
		// the next one.
		assertEquals(0, page(open(24)));
	}

	@Test
	public void unlockedLevelOpensPlayOnIt() {
		GameDriver game = open(2);
		game.tap(125, 115);
		assertEquals(10, game.screen());
		assertEquals(2, game.state().gameLevel);
	}

	@Test
	public void lockedLevelShowsTheDialogAndTheMapStays() {
		GameDriver game = open(1);
		game.tap(125, 115);
		// The locked level shows the dialog and changes neither the screen nor the chosen level.
		assertEquals("该关卡还未解锁!", game.dialog());
		assertEquals(24, game.screen());
		assertEquals(1, game.state().gameLevel);
	}

	@Test
	public void returnGoesToTheMenu() {
		GameDriver game = open(1);
		assertNull(game.dialog());
		game.tap(20, 90);
		assertEquals(-1, game.screen());
	}
}
