/*
 * Periodic task that refreshes the online flag and calls a screen's onEnter and onExit while
 * online. update gets the elapsed time each tick and checks two timers, built by initTimers with
 * 60000 and 1000. Both constructors build them. Without a screen, only the online refresh has any
 * effect.
 */
package com.mirorix.util;

import com.gamelib.engine.task.UpdateTask;
import com.mirorix.core.GameProvider;
import com.mirorix.core.GameScreen;
import com.mirorix.core.ads.Audio;

public class MenuListener extends UpdateTask
{
    private org.loon.framework.android.game.b.g.a minuteTimer;
    private org.loon.framework.android.game.b.g.a secondTimer;
    private GameScreen listener;

    public MenuListener()
    {
        super();
        initTimers();
    }

    public MenuListener( GameScreen listener )
    {
        super();
        this.listener = listener;
        initTimers();
    }

    public void initTimers()
    {
        this.minuteTimer = new org.loon.framework.android.game.b.g.a( 60000 );
        this.secondTimer= new org.loon.framework.android.game.b.g.a( 1000 );
    }

    @Override
    public void onReset()
    {

    }

    @Override
    public void update( long elapsedTime )
    {
        if ( minuteTimer.a( elapsedTime ) )
        {
            // The flag is refreshed before the check below, so onEnter sees the new value.
            Audio.setOnline( GameProvider.isNetworkConnected() );
            minuteTimer.a();
            if ( listener != null && Audio.isOnline() )
            {
                listener.onEnter();
            }
        }
        if ( secondTimer.a( elapsedTime ) )
        {
            // This uses the flag from the last minute-timer refresh. Going offline therefore stops
            // these calls only after the next refresh.
            if ( listener != null && Audio.isOnline() )
            {
                listener.onExit();
            }
        }
    }
}
