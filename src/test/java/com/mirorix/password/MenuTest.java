/*
 * Drives the main menu by taps at fixed game coordinates on a game started fresh before each test.
 * Tests read the screen id, GameState fields, the SoundManager's private music player and
 * soundEnabled flag, and pixels of the checkbox images.
 */
package com.mirorix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.mirorix.core.SoundManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The main menu (-1) and help (26). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	private GameDriver game;

	@Before
	public void start() {
		game = new GameDriver().start();
	}

	@Test
	public void normalLoadsItsProgressAndOpensTheMap() {
		// Normal mode takes its max level from the stored maxmode_0 entry.
		game.state().putEntry("maxmode_0", "7");
		game.tap(160, 285);
		assertEquals(24, game.screen());
		assertEquals(0, game.state().mode);
		assertEquals(7, game.state().maxLevel);
	}

	@Test
	public void dareOpensTheMapInDareModeWithItsOwnProgress() {
		// Only maxmode_0 is set, yet dare mode reports max level 1, so dare progress is kept apart
		// from normal progress.
		game.state().putEntry("maxmode_0", "7");
		game.tap(160, 345);
		assertEquals(24, game.screen());
		assertEquals(1, game.state().mode);
		assertEquals(1, game.state().maxLevel);
	}

	@Test
	public void musicCheckboxStopsAndStartsTheMusic() {
		// The checkbox pixel is sampled at y 302, above the tap point at 320; pixel waits 100 ms
		// so the redrawn frame is read.
		int on = game.pixel(40, 302);
		assertTrue(game.musicPlaying());
		game.tap(40, 320);
		assertFalse(game.state().musicEnabled);
		assertFalse(game.musicPlaying());
		assertNotEquals(on, game.pixel(40, 302));
		game.tap(40, 320);
		assertTrue(game.state().musicEnabled);
		assertTrue(game.musicPlaying());
		assertEquals(on, game.pixel(40, 302));
	}

	@Test
	public void effectsCheckboxTurnsEffectsOff() {
		int on = game.pixel(40, 347);
		game.tap(40, 365);
		assertFalse(game.state().effectsEnabled);
		assertFalse((Boolean) GameDriver.field(SoundManager.getInstance(), SoundManager.class, "soundEnabled"));
		assertNotEquals(on, game.pixel(40, 347));
	}

	@Test
	public void stopItemStopsTheMusic() {
		// The stop item silences the music but, unlike the checkbox, leaves the musicEnabled
		// setting on.
		game.tap(40, 230);
		assertFalse(game.musicPlaying());
		assertTrue(game.state().musicEnabled);
	}

	@Test
	public void cornerTurnsSoundOnThenOff() {
		// After the first corner tap music plays; after the second, both the music and the
		// soundEnabled flag are off.
		game.tap(300, 460);
		assertTrue(game.musicPlaying());
		game.tap(300, 460);
		assertFalse(game.musicPlaying());
		assertFalse((Boolean) GameDriver.field(SoundManager.getInstance(), SoundManager.class, "soundEnabled"));
	}

	@Test
	public void helpOpensAndAnyTapReturns() {
		// Help is screen 26, and a tap anywhere on it, here 200,50, returns to -1.
		game.tap(40, 275);
		assertEquals(26, game.screen());
		game.tap(200, 50);
		assertEquals(-1, game.screen());
	}

	@Test
	public void tapOnEmptySpaceChangesNothing() {
		// Point 200,150 hits no item, so the screen, both settings and the music all stay as they
		// were.
		game.tap(200, 150);
		assertEquals(-1, game.screen());
		assertTrue(game.state().musicEnabled && game.state().effectsEnabled);
		assertTrue(game.musicPlaying());
	}
}
