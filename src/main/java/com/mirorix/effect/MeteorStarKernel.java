/*
 * One diagonal falling star in a particle effect. It stays hidden until a random tick spawns it
 * above the top edge. It then moves a fixed 15 left and 8 down per tick, and respawns at a random
 * spot after passing the bottom or the left edge. The rotation, the scaled target rectangle and
 * the full-image source rectangle are fixed in the constructor. move keeps rect's position in step
 * with x and y, and draw paints the texture into rect.
 */
package com.mirorix.effect;

import com.gamelib.engine.util.ImageUtil;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.util.Layout;

import org.loon.framework.android.game.a.d.a.g;
import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class MeteorStarKernel implements g
{
    private double x;
    private double y;
    private double offsetX;
    private double offsetY;
    private boolean exist;
    private int n = 0;
    private float rotate = 0;
    private double rainHeight;
    private double rainWidth;
    private double height;
    private double width;
    private l rect;
    private l srcrect;

    public MeteorStarKernel( int i, int width, int height )
    {
        // n is still 0 here, so the size always comes from star0, whatever i is.
        o image = getTexture();
        this.n = i;
        rainWidth = ImageUtil.getWidth( image );
        rainHeight = ImageUtil.getHeight( image );
        this.width = width;
        this.height = height;
        offsetX = -15;
        offsetY = 8;
        // The angle of the direction (-15, 8) comes back from getAngleDegrees as 151. Adding 270
        // and wrapping gives a rotate of 61.
        rotate = (Layout.getAngleDegrees( 0, 0, (float) offsetX, (float) offsetY ) + 270) % 360;
        // With r from ResourceUtil.random(10), the scale is (20 - r) / 40, so r = 0 gives half
        // size and larger r draws smaller.
        final float scale = (float) (20 - ResourceUtil.random(10)) / 40.0f;
        rect = new l( 0, 0, (rainWidth * scale), (rainHeight * scale) );
        srcrect = new l( 0, 0, rainWidth, rainHeight );
        final float f = (float) (ResourceUtil.random(100));
    }

    public o getTexture()
    {
        return ImageUtil.get( "ui/effect/star" + (n % 2) );
    }

    public void make()
    {
        exist = true;
        // x spans twice the screen width, so many stars start off the right side and move left
        // into view.
        x = Math.random() * width * 2.0;
        y = -rainHeight;
        rect.b_( (float) (x), (float) (y) );
    }

    @Override
    public void move()
    {
        if (!exist)
        {
            if (Math.random() < 0.002)
            {
                make();
            }
        }
        else
        {
            x += offsetX;
            y += offsetY;

            // The respawn range is narrower than make's: x up to 1.2 widths, and y between
            // -rainHeight and 0.
            if ( (y >= height) || (x < -30) )
            {
                x = Math.random() * width * 1.2;
                y = -rainHeight * Math.random();
            }
            // draw places the image by rect, so rect must follow every change to x and y.
            rect.b_( (float) (x), (float) (y) );
        }
    }

    @Override
    public void draw( i g )
    {
        if ( exist )
        {
            o image = getTexture();
            if ( image != null )
            {
                g.a( image, rect, srcrect, rotate );
            }
        }
    }

    public double getRainHeight()
    {
        return rainHeight;
    }

    public double getRainWidth()
    {
        return rainWidth;
    }
}
