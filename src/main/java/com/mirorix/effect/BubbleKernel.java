/*
 * One rising sprite in a particle effect. It stays hidden until a random tick spawns it below the
 * bottom edge. It then climbs with a sideways drift that wanders at random, and wraps back to the
 * bottom after leaving the top. move advances it once per tick and draw paints it at its position
 * and scaled size. The texture is looked up from cnt on every call, and move raises cnt each tick.
 */
package com.mirorix.effect;

import com.gamelib.engine.util.ImageUtil;
import com.gamelib.engine.util.ResourceUtil;
import com.mirorix.config.SpriteNames;

import org.loon.framework.android.game.a.d.a.g;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class BubbleKernel implements g
{
    private double x;
    private double y;
    private double speed;
    private double offsetX;
    private double offsetY;
    private boolean exist;
    private int n = 0;
    private double snowHeight;
    private double snowWidth;
    private double height;
    private double width;
    private int cnt = 0;

    public BubbleKernel( int i, int width, int height)
    {
        // This runs before cnt is randomised, so the size is measured from the image for cnt 0.
        o image = getTexture();
        this.n = i;
        // The divisor lies in 0.5 to under 4: 0.5 doubles the image and 4 quarters it. About one
        // draw in eight falls below 0.5 and is raised to 0.5.
        float f = (float) (4 * Math.random());
        if (f < 0.5) f = 0.5f;
        snowWidth = ImageUtil.getWidth( image ) / f;
        snowHeight = ImageUtil.getHeight( image ) / f;
        this.width = width;
        this.height = height;
        offsetX = 0;
        // The value is negative, so y falls each tick and the sprite rises. A higher index climbs
        // faster: for example, i = 5 gives a step between -5 and -10.
        offsetY = -(2 + i * 0.6 + Math.random() * 5);
        speed = Math.random();
        cnt = ResourceUtil.random( 100 );
    }

    public o getTexture()
    {
        return ImageUtil.get( SpriteNames.getBubbleImage( cnt ) );
    }

    public void make()
    {
        exist = true;
        x = Math.random() * width;
        // The sprite starts one sprite height below the bottom edge.
        y = snowHeight + height;
    }

    @Override
    public void move()
    {
        cnt++;
        // A hidden sprite has a 0.2% chance per tick to appear, about once in 500 ticks on
        // average.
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

            // speed acts as sideways acceleration and is itself nudged by up to ±0.15 per tick.
            // Both are clamped after the update: offsetX to ±1.5 and speed to ±0.2.
            offsetX += speed;
            speed += (Math.random() - 0.5) * 0.3;
            if (offsetX >= 1.5)
            {
                offsetX = 1.5;
            }
            if (offsetX <= -1.5)
            {
                offsetX = -1.5;
            }
            if (speed >= 0.2)
            {
                speed = 0.2;
            }
            if (speed <= -0.2)
            {
                speed = -0.2;
            }

            // Once fully above the top, the sprite restarts below the bottom at a new random x.
            // exist stays true, so it never hides again.
            if (y < -snowHeight)
            {
                y = height + snowHeight;
                x = Math.random() * width;
            }
        }
    }

    @Override
    public void draw( i g )
    {
        if (exist)
        {
            o image = getTexture();
            if (image != null)
            {
                g.a( image, (int) (x), (int) (y), (float) (getSnowWidth()), (float) (getSnowHeight()));
            }
        }
    }

    public double getSnowHeight()
    {
        return snowHeight;
    }

    public double getSnowWidth()
    {
        return snowWidth;
    }
}
