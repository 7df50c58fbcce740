/*
 * Checks that the game starts on screen -1 and that the main menu's private view Stage has a
 * widget at game point 160,285, the point other tests tap to open normal mode.
 */
package com.mirorix.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.gamelib.engine.ui.Stage;
import com.mirorix.core.MenuScreen;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void startsOnTheBuiltMainMenu() throws Exception {
		GameDriver game = new GameDriver().start();
		assertEquals(-1, game.screen());
		MenuScreen menu = (MenuScreen) game.game().getMenu(-1);
		Field view = MenuScreen.class.getDeclaredField("view");
		view.setAccessible(true);
		assertNotNull(((Stage) view.get(menu)).findWidget(160, 285));
	}
}
