/*
 * Thread that refreshes the game screen twice after startup pauses of 800 and then 1000, and sets
 * the reset-pending flag just before the second refresh.
 */
package com.mirorix.util;

import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.core.GameCore;

public class StartupThread extends Thread
{
    private GameCore game;

    public StartupThread( GameCore game )
    {
        this.game = game;
    }

    @Override
    public void run()
    {
        ResourceUtil.sleep( 800 );
        game.refreshScreen();
        ResourceUtil.sleep( 1000 );
        game.setResetPending( true );
        game.refreshScreen();
    }
}
