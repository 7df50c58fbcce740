/*
 * Thread that switches the given screen to a menu, with the busy flag set around enterMenu.
 */
package com.mirorix.util;

import com.mirorix.core.GameScreen;

public class MenuSwitcher extends Thread
{
    private GameScreen game;
    private int menu = 0;

    public MenuSwitcher( GameScreen game, int menu )
    {
        this.game = game;
        this.menu = menu;
    }

    @Override
    public void run()
    {
        game.isInitialMenu();
        // If enterMenu throws, setBusy(false) is never reached and the flag stays set.
        game.setBusy( true );
        game.enterMenu(menu);
        game.setBusy( false );
    }
}
