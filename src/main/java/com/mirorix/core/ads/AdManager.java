/*
 * Shows the SDK's interstitial and banner ads, and an offline tip, each depending on whether Audio
 * reports the device online. The interstitial and the banner layout are held in static fields and
 * created on first use. Later calls reuse them, so the one interstitial keeps the AdEventListener
 * that pays click rewards. All four show and hide methods catch every exception and only log it,
 * so ad failures never reach the caller; the lifecycle hooks are empty.
 */
package com.mirorix.core.ads;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gamelib.engine.util.Dialogs;
import com.gamelib.engine.util.Log;
import com.mediav.ads.sdk.adcore.Mvad;
import com.mediav.ads.sdk.interfaces.IMvInterstitialAd;

import org.loon.framework.android.game.LGameAndroid2DActivity;
import org.loon.framework.android.game.b.f;

public class AdManager
{
    public static final String BANNER_ID = "YOUR_BANNER_AD_ID";
    public static final String INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_ID";
    /**
     * Created on the first online showInterstitial call and never cleared, so the listener is
     * attached only once.
     */
    private static IMvInterstitialAd interstitialAd = null;
    /**
     * Stays null until the first online showBanner. After that, showBanner and hideBanner only
     * toggle its visibility.
     */
    private static LinearLayout bannerLayout = null;

    public static void onCreate()
    {
    }

    public static void onResume()
    {
    }

    public static void onPause()
    {
    }

    public static void showOfflineTip()
    {
        try
        {
            // Shows the tip only while offline; while online this does nothing.
            if ( !Audio.isOnline() )
            {
                Dialogs.show( "提示", "请在联网状态打开可获得金币！" );
            }
        }
        catch( Exception e )
        {
            Log.debug("show error " + e.toString());
        }
    }

    public static void showInterstitial()
    {
        try
        {
            if( Audio.isOnline() )
            {
                // The reset-pending flag is set before the ad opens, the same flag the click
                // callback sets.
                Audio.getGame().setResetPending(true);

                LGameAndroid2DActivity activity = f.F();
                // The ad is created and given its listener once. Every later call just shows the
                // existing object again.
                if (interstitialAd == null)
                {
                    interstitialAd = Mvad.showInterstitial(activity, INTERSTITIAL_ID, false);
                    interstitialAd.setAdEventListener( new AdEventListener() );
                    interstitialAd.showAds( activity );
                } else
                {
                    interstitialAd.showAds( activity );
                }
            }
        }
        catch( Exception e )
        {
            Log.debug("showPop error " + e.toString());
        }
    }

    public static void showBanner()
    {
        try
        {
            if( Audio.isOnline() )
            {
                if ( bannerLayout == null )
                {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // The banner fills the frame's width at its own height and is pinned to the
                    // bottom.
                    params.gravity = Gravity.BOTTOM | Gravity.RIGHT;

                    FrameLayout layout = Audio.getMain().g();
                    bannerLayout = new LinearLayout( layout.getContext() );

                    // The SDK fills the new LinearLayout before it is added to the frame. The add
                    // happens only on this first path, so the view is never added twice.
                    Mvad.showBanner(bannerLayout, f.F(), BANNER_ID, false);
                    layout.addView( bannerLayout, params );
                }
                else
                {
                    // This undoes hideBanner. INVISIBLE keeps the layout's space in the frame,
                    // unlike GONE.
                    bannerLayout.setVisibility( View.VISIBLE );
                }
            }
        }
        catch( Exception e )
        {
            Log.debug("show error " + e.toString());
        }
    }

    public static void hideBanner()
    {
        try
        {
            // Before the first showBanner there is nothing to hide.
            if (bannerLayout != null)
                bannerLayout.setVisibility( View.INVISIBLE );
        }
        catch( Exception e )
        {
            Log.debug("hidden error " + e.toString());
        }
    }
}
