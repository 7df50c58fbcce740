/*
 * Screen geometry helpers built on Config's screen size. They cover scale factors against a 320 by
 * 480 base, centers and centering offsets, random positions, a y flip, a containment test and a
 * direction angle. Every method is static and stateless except screenRect. screenRect is built
 * once when the class loads, so it keeps the size Config held at that moment.
 */
package com.mirorix.util;

import com.gamelib.engine.util.Config;
import com.gamelib.engine.util.Geometry;
import com.gamelib.engine.util.ResourceUtil;

import org.loon.framework.android.game.b.a.l;

public class Layout
{
    private static final l screenRect = new l( 0, 0, Config.screenWidth, Config.screenHeight );

    public static float getScaleX()
    {
        // For example, a 480-wide screen gives 1.5.
        return Config.screenWidth / 320f;
    }

    public static float getScaleY()
    {
        return Config.screenHeight / 480f;
    }

    // The smaller of the two scales, so a layout keeps its shape
    public static float getScale()
    {
        return Math.min( getScaleX(), getScaleY() );
    }

    public static int randomX()
    {
        return ResourceUtil.random( Config.screenWidth );
    }

    public static int getHorizontalSpace( int width )
    {
        return ResourceUtil.randomBetween( (Config.screenWidth - width), 0 );
    }

    public static int randomY()
    {
        return ResourceUtil.random( Config.screenHeight );
    }

    public static int getVerticalSpace( int height )
    {
        return ResourceUtil.randomBetween( (Config.screenHeight - height), 0 );
    }

    public static int getCenterX()
    {
        return Config.screenWidth / 2;
    }

    public static int getCenterY()
    {
        return Config.screenHeight / 2;
    }

    public static float getCenteredOffsetX( float width )
    {
        // For example, width 100 on a 480-wide screen gives 190, the left x that centers it.
        return (Config.screenWidth - width) / 2;
    }

    public static float getCenteredOffsetY( float height )
    {
        return (Config.screenHeight - height) / 2;
    }

    public static l getScreenRect()
    {
        return screenRect;
    }

    public static boolean isWithinScreen( l rect, float padding )
    {
        return Geometry.contains( screenRect, rect, padding );
    }

    public static float getInvertedY( int y )
    {
        // y = 0 maps to the screen height, and the screen height maps to 0.
        return Config.screenHeight - y;
    }

    // Angle in whole degrees of the direction from (x1, y1) to (x2, y2)
    public static int getAngleDegrees( float x1, float y1, float x2, float y2 )
    {
        float dx = x2 - x1;
        float dy = y2 - y1;
        final boolean left = (dx < 0);
        final boolean up   = (dy < 0);
        // Axis-aligned directions return early, which also keeps ax nonzero for the division
        // below. Two equal points give 90.
        if ( dx == 0.0f )
        {
            return (up ? 270 : 90);
        }
        else if ( dy == 0.0f )
        {
            return (left ? 180 : 0);
        }

        float ax = Math.abs( dx );
        float ay = Math.abs( dy );
        // The first-quadrant angle of |dy| over |dx| is converted to degrees, then moved by the
        // signs. Left and up adds 180, left only gives 180 minus it, and up only gives 360 minus
        // it. For example, dx = -1, dy = -1 gives 45, then 225.
        double rad = Math.atan( ay / ax );
        double deg = (rad / 3.14f) * 180;
        if ( left && up )
        {
            deg += 180;
        }
        else if ( left )
        {
            deg = (180 - deg);
        }
        else if ( up )
        {
            deg = (360 - deg);
        }
        // The cast truncates toward zero.
        return (int) deg;
    }
}
