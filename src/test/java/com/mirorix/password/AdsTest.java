/*
 * Checks the free-coin offer through GameDriver. Each test opens level one, taps the panel coin,
 * then clicks the stub ad view and reads coins, dialog text and the on-screen messages. The
 * Robolectric clock is moved forward to cross a day or a minute.
 */
package com.mirorix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mirorix.core.GameScreen;
import com.mirorix.model.Sprite;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** Free coins from ad clicks, the online state and the daily count. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Only the offline case is set up: it gives the shadow ConnectivityManager a null active
	 * network, while true leaves the default network in place.
	 */
	private static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!online)
			shadowOf(cm).setActiveNetworkInfo(null);
	}

	private static void tapPanelCoin(GameDriver game) {
		// Level 9 fits no cell, so the level can't be won while the coin panel is in use.
		game.playLevelOne().getTiles()[1][1].level = 9;
		game.tap(295, 65);
	}

	private GameDriver openPanelCoin() {
		GameDriver game = new GameDriver().start();
		tapPanelCoin(game);
		return game;
	}

	@SuppressWarnings("unchecked")
	private static List<Sprite> messages(GameDriver game) {
		// Reads GameScreen's private messages list, which gains one entry per paid reward in these
		// tests.
		return (List<Sprite>) GameDriver.field(game.game(), GameScreen.class, "messages");
	}

	private static void clickAd(GameDriver game, int times) {
		for (int i = 0; i < times; i++)
			game.ad("AD").performClick();
		game.settle();
	}

	@Test
	public void fiveAdClicksADayPayTwentyCoinsEach() {
		GameDriver game = openPanelCoin();
		clickAd(game, 5);
		assertEquals(100, game.state().coins);
		assertEquals("恭喜你获得20金币奖励!", messages(game).get(0).label);
		// Five clicks at 20 coins make 100; a sixth click on the same day pays nothing and adds no
		// message.
		clickAd(game, 1);
		assertEquals(100, game.state().coins);
		assertEquals(5, messages(game).size());
		// A day later and after a restart, one more click pays again: 100 plus 20 gives 120.
		ShadowSystemClock.advanceBy(Duration.ofHours(24));
		game.restart();
		tapPanelCoin(game);
		clickAd(game, 1);
		assertEquals(120, game.state().coins);
	}

	@Test
	public void offlineTheCoinShowsTheTipAndNoAd() {
		setOnline(false);
		GameDriver game = openPanelCoin();
		assertFalse(Main.online);
		assertEquals("请在联网状态打开可获得金币！", game.dialog());
		assertNull(game.ad("AD"));
	}

	@Test
	public void onlineStateIsCheckedEachMinute() {
		GameDriver game = new GameDriver().start();
		assertTrue(Main.online);
		setOnline(false);
		// For 61000 ms, waitFor skips the clock 1000 ms ahead and then runs the loop for 60000 ms,
		// so a per-minute check has time to run.
		game.waitFor(61000);
		assertFalse(Main.online);
	}
}
