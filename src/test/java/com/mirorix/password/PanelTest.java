/*
 * Tests the control panel above the board in level one, with one piece set to a level no cell
 * takes so the round can't be won. It reads the panel's private timeLeft, counts blank pieces, and
 * checks gold, the saved puzzle.sav file, dialogs and the stub ad view.
 */
package com.mirorix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import com.mirorix.core.PlayScreen;
import com.mirorix.model.Piece;
import com.mirorix.scene.ControlPanel;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panel over the board: time, items, coin, sound and return. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	private GameDriver game;

	@Before
	public void play() {
		game = new GameDriver().start();
		// A piece no cell takes keeps the level from being won.
		game.playLevelOne().getTiles()[1][1].level = 9;
		assertEquals(10, game.screen());
	}

	private int timeLeft() {
		return (Integer) GameDriver.field(((PlayScreen) game.menu(10)).getPanel(), ControlPanel.class, "timeLeft");
	}

	/**
	 * A blank piece has level -1 and is not locked; locked tiles are skipped.
	 */
	private int blanks() {
		int n = 0;
		for (Piece[] column : ((PlayScreen) game.menu(10)).getBoard().getTiles())
			for (Piece piece : column)
				n += piece.level == -1 && !piece.isLocked() ? 1 : 0;
		return n;
	}

	@Test
	public void timeStartsFullAndFallsOneStepEach200Ms() {
		// The bar starts at 240, and 2000 ms at one step per 200 ms takes 10 off, so the test
		// expects 230 with a tolerance of 1.
		assertEquals(240, timeLeft());
		game.waitFor(2000);
		assertEquals(230, timeLeft(), 1);
	}

	@Test
	public void timeRunsOnAfterTheGameIsPausedAndResumed() {
		// Pause and resume come before the wait, so the same 10 steps must still pass afterwards.
		game.pauseAndResume();
		game.waitFor(2000);
		assertEquals(230, timeLeft(), 1);
	}

	@Test
	public void itemZeroBlanksAPieceForItsGoldOnceThenOffersFreeCoins() throws Exception {
		// Item zero at 85,65 blanks one piece, leaves gold at 20 and has already written gold=20
		// to puzzle.sav. The second tap can't pay, so nothing changes and the shortage dialog
		// opens with no ad yet; only its negative button brings up the ad.
		game.tap(85, 65);
		assertEquals(1, blanks());
		assertEquals(20, game.state().gold);
		assertTrue(new String(Files.readAllBytes(new File(game.activity().getFilesDir(), "puzzle.sav").toPath()))
				.contains("gold=20"));
		game.tap(85, 65);
		assertEquals(1, blanks());
		assertEquals(20, game.state().gold);
		assertEquals("您当前金币不足！是否做任务免费补充？", game.dialog());
		assertNull(game.ad("AD"));
		game.clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertNotNull(game.ad("AD"));
	}

	@Test
	public void itemOneAddsTimeUpToTheFullBarForItsGold() {
		// After 4000 ms the bar is 20 steps lower at 220. Item one fills it back to 240 rather
		// than adding past it, and costs enough to leave gold at 20.
		game.waitFor(4000);
		game.tap(130, 65);
		assertEquals(240, timeLeft());
		assertEquals(20, game.state().gold);
	}

	@Test
	public void coinOpensTheFreeCoinOffer() {
		game.tap(295, 65);
		assertNotNull(game.ad("AD"));
	}

	@Test
	public void soundToggleFlipsMusicAndEffectsTogether() {
		// The toggle at 250,65 switches music and effects off together, and a second tap turns
		// both back on.
		game.tap(250, 65);
		assertFalse(game.state().musicEnabled || game.state().effectsEnabled);
		assertFalse(game.musicPlaying());
		game.tap(250, 65);
		assertTrue(game.state().musicEnabled && game.state().effectsEnabled);
		assertTrue(game.musicPlaying());
	}

	@Test
	public void returnGoesToTheMap() {
		game.tap(25, 70);
		assertEquals(24, game.screen());
	}
}
