/*
 * Tests back-key handling per screen, the exit dialog and exit item, and persistence. State saved
 * by one GameState is read by a new GameState on the same activity storage. A full restart through
 * GameDriver must keep level progress and the music setting.
 */
package com.mirorix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.mirorix.model.GameState;
import com.mirorix.model.Piece;
import com.mirorix.scene.GameScene;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The back key, exit, and the save that survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * Android's KeyEvent.KEYCODE_BACK value.
	 */
	private static final int BACK = 4;
	private GameDriver game;

	@Before
	public void start() {
		game = new GameDriver().start();
	}

	@Test
	public void backOnTheMapAndOnHelpGoesToTheMenu() {
		game.tap(160, 285);
		// On the map and on help, a key-down alone is enough to return to the menu.
		game.key(BACK, false);
		assertEquals(-1, game.screen());
		game.tap(40, 275);
		game.key(BACK, false);
		assertEquals(-1, game.screen());
	}

	@Test
	public void backInPlayGoesToTheMapInNormalModeAndToTheMenuInDare() {
		game.tap(160, 285);
		game.tap(65, 100);
		// In play the back key is sent down and up, and normal mode goes to map 24. A bare
		// key-down then leaves the map for the menu, so dare mode can be picked at 160,345; there
		// back goes straight to -1.
		game.key(BACK, true);
		assertEquals(24, game.screen());
		game.key(BACK, false);
		game.tap(160, 345);
		game.tap(65, 100);
		game.key(BACK, true);
		assertEquals(-1, game.screen());
	}

	@Test
	public void backOnTheMenuAsksAndOkEndsTheGame() {
		// Back on the menu only asks; the activity finishes once OK is clicked.
		game.key(BACK, false);
		assertEquals("是否退出游戏？", game.dialog());
		assertFalse(game.activity().isFinishing());
		game.clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.activity().isFinishing());
	}

	@Test
	public void exitItemSavesAndEndsTheGame() {
		// Gold is changed in memory only. The exit item at 40,410 must save it, since a new
		// GameState on the same storage reads 77.
		game.state().gold = 77;
		game.tap(40, 410);
		assertTrue(game.activity().isFinishing());
		GameState saved = new GameState();
		saved.initStorage(game.activity());
		assertEquals(77, saved.gold);
	}

	@Test
	public void wonLevelAndMusicOffSurviveARestart() {
		// The music checkbox is turned off first. Every inner piece then gets its cell's type, so
		// level one is won within the waited second. After the restart music is still off, and
		// level 2 at 125,115 on the map opens.
		game.tap(40, 320);
		GameScene board = game.playLevelOne();
		Piece[][] tiles = board.getTiles();
		for (int x = 1; x < board.getCols() - 1; x++)
			for (int y = 1; y < board.getRows() - 1; y++)
				tiles[x][y].level = board.getTileType(x, y);
		game.waitFor(1000);
		game.restart();
		assertFalse(game.state().musicEnabled);
		assertFalse(game.musicPlaying());
		game.tap(160, 285);
		game.tap(125, 115);
		assertEquals(10, game.screen());
		assertEquals(2, game.state().gameLevel);
	}

	@Test
	public void saveIsReadBackFieldByField() throws Exception {
		GameState state = game.state();
		// Every public int, boolean or String instance field gets a value unlike its default. An
		// int gets its name length plus 100, so gold gets 104; a boolean is flipped; a String gets
		// its own name.
		for (Field f : GameState.class.getFields()) {
			if (java.lang.reflect.Modifier.isStatic(f.getModifiers()))
				continue;
			if (f.getType() == int.class)
				f.setInt(state, f.getName().length() + 100);
			else if (f.getType() == boolean.class)
				f.setBoolean(state, !f.getBoolean(state));
			else if (f.getType() == String.class)
				f.set(state, f.getName());
		}
		state.putEntry("maxmode_1", "12");
		state.save();
		GameState loaded = new GameState();
		loaded.initStorage(game.activity());
		// After the reload each such field is compared by name, and the extra maxmode_1 entry must
		// read back as the int 12.
		for (Field f : GameState.class.getFields())
			if (f.getType() == int.class || f.getType() == boolean.class || f.getType() == String.class)
				assertEquals(f.getName(), f.get(state), f.get(loaded));
		assertEquals(12, loaded.getIntValue("maxmode_1"));
	}
}
