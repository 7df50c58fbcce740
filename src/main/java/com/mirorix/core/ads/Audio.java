/*
 * Static entry point the game calls for ads, music and online state, holding the GameCore passed
 * to setGame. Most methods forward to AdManager or SoundManager; several return fixed values or do
 * nothing. The online flag lives in Main.online. updateBanner copies it into the player's adFree
 * field, and isRewardEnabled reads that field back. setGame must run before any method that uses
 * game, or those calls throw NullPointerException.
 */
package com.mirorix.core.ads;

import com.gamelib.engine.ui.Stage;
import com.gamelib.engine.util.Log;
import com.mirorix.core.GameCore;
import com.mirorix.core.SoundManager;
import com.mirorix.model.GameState;
import com.mirorix.password.Main;

public class Audio
{
    private static GameCore game;
    /**
     * Starting at 2, the first maybeShowInterstitial call makes it 3, so that call can show an ad,
     * then 6, 9 and so on. The count rises even while offline, so skipped turns are not made up.
     */
    private static int adCounter = 2;

    public static void setGame( GameCore game )
    {
        Audio.game = game;
    }

    public static GameCore getGame()
    {
        return game;
    }

    public static Main getMain()
    {
        return game.getMain();
    }

    public static GameState getPlayerData()
    {
        return game.getData();
    }

    public static boolean isRewardReady()
    {
        return false;
    }

    public static boolean isVideoReady()
    {
        return false;
    }

    public static void savePlayerData()
    {
        // Only checkDayReset is called on the state; no save call is made here.
        GameState data = getPlayerData();
        data.checkDayReset();
    }

    public static void showPopAd()
    {
        AdManager.showInterstitial();
    }

    // Shows an interstitial on every third call while online
    public static void maybeShowInterstitial()
    {
        try
        {
            adCounter += 1;
            if ( Audio.isOnline() && (adCounter % 3 == 0) )
            {
                AdManager.showInterstitial();
            }
        }
        catch( Exception e )
        {
            Log.debug("show error " + e.toString());
        }
    }

    public static void showRewardVideo()
    {
    }

    public static void updateBanner()
    {
        if ( Audio.isOnline() )
        {
            // adFree holds the online state seen at the last call. isRewardEnabled reads it back.
            Audio.getPlayerData().adFree = true;
            AdManager.showBanner();
        }
        else
        {
            Audio.getPlayerData().adFree = false;
        }
    }

    public static void hideBanner()
    {
        AdManager.hideBanner();
    }

    public static void onStop()
    {
    }

    public static boolean isPaused()
    {
        return false;
    }

    public static void stopMusic()
    {
        SoundManager.getInstance().stopMusic();
    }

    public static void pauseMusic()
    {
        SoundManager.getInstance().pauseMusic();
    }

    public static void resumeMusic()
    {
        SoundManager.getInstance().resumeMusic();
    }

    // Free coins: the ad whose clicks pay coins while online, a tip while offline
    public static void showFreeCoinTasks()
    {
        // Both are called every time, and each checks isOnline itself. Offline, only the tip
        // appears; online, only the interstitial does.
        AdManager.showOfflineTip();
        AdManager.showInterstitial();
    }

    public static boolean isDayCheckEnabled()
    {
        return true;
    }

    // Ads switched on bring the extra win rewards
    public static boolean isRewardEnabled()
    {
        return getPlayerData().adFree;
    }

    public static boolean isAdSwitchEnabled()
    {
        return true;
    }

    public static void setOnline( boolean value )
    {
        // This is a static on Main, shared by every reader of Main.online. MenuListener refreshes
        // it once per minute timer.
        Main.online = value;
    }

    public static boolean isOnline()
    {
        return Main.online;
    }

    public static void setListener( Stage listener )
    {
    }
}
