/*
 * Handles the ad SDK's callbacks for the interstitial. Every callback is empty except the click
 * callback. A click pays coins under a cap counted in the player's GameState, then sets the game's
 * reset-pending flag. The click count is stored in the save data under a key built from
 * data.lastDay, so each lastDay value keeps its own count.
 */
package com.mirorix.core.ads;

import com.gamelib.engine.util.Log;
import com.mirorix.core.SoundManager;
import com.mirorix.model.GameState;
import com.mediav.ads.sdk.interfaces.IMvAdEventListener;

class AdEventListener implements IMvAdEventListener
{
    @Override
    public void onAdviewGotAdFail()
    {
    }

    @Override
    public void onAdviewGotAdSucceed()
    {
    }

    @Override
    public void onAdviewIntoLandpage()
    {
    }

    @Override
    public void onAdviewDismissedLandpage()
    {
    }

    @Override
    public void onAdviewClosed()
    {
    }

    @Override
    public void onAdviewDestroyed()
    {
    }

    // The first five ad clicks of a day are rewarded with 20 coins each
    @Override
    public void onAdviewClicked()
    {
        try
        {
            SoundManager.getInstance().playSound( "coin.ogg" );
            GameState data = Audio.getGame().getData();
            // For example, lastDay 12 gives the key "day_12". Counts under earlier lastDay values
            // stay in the data under their own keys.
            String key = "day_" + data.lastDay;
            int clickCount = data.getIntValue( key );
            if ( clickCount < 5 )
            {
                data.addCoins( 20 );
                clickCount += 1;
                // The count is written back as text and saved at once, so the cap holds across
                // restarts. Counts 0 to 4 pay, so the sixth click with the same key reads 5 and
                // gets nothing.
                data.putEntry( key, String.valueOf(clickCount) );
                data.save();
                Audio.getGame().addMessage( "恭喜你获得20金币奖励!" );
                SoundManager.getInstance().playSound( "coin.ogg" );
            }
        }
        catch( Exception e )
        {
            Log.debug("onAdviewClicked error " + e.toString());
        }
        // This runs whether or not a reward was paid and even after an exception was caught.
        Audio.getGame().setResetPending( true );
    }
}
