package com.mirorix.util;

import com.mirorix.core.GameScreen;

public class MenuSwitcher extends Thread
{
    private GameScreen game;
    private int delayMs = 0;

    public MenuSwitcher( GameScreen game, int delayMs )
    {
        this.game = game;
        this.delayMs = delayMs;
    }

    @Override
    public void run()
    {
        game.isInitialMenu();
        // Busy stays true if enterMenu throws, since the reset below is then skipped.
        game.setBusy( true );
        game.enterMenu(delayMs);
        game.setBusy( false );
    }
}
