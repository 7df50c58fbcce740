package com.mirorix.effect;

import com.gamelib.engine.util.ImageUtil;

import org.loon.framework.android.game.a.d.a.g;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

/**
 * A snowflake that falls from the top and sways from side to side, back to the top once it
 * leaves the bottom.
 */
public class LSnowKernel implements g
{
    /**
     * x stays unbounded here: the sway shifts it by up to 1 unit a move, and it is only reset when
     * the flake wraps at the bottom.
     */
    private double x;
    private double y;
    private double angle;
    private final double speed;
    private final double size;
    private final double width;
    private final double height;

    public LSnowKernel( int i, int width, int height )
    {
        this.width = width;
        this.height = height;
        // Each flake is a quarter to three quarters of the image, and the larger ones fall faster.
        size = ImageUtil.getWidth( getTexture() ) * (0.25 + Math.random() / 2);
        // Example: a flake 16 units wide falls 1 + 16/8 = 3 units per move.
        speed = 1 + size / 8;
        x = Math.random() * width;
        y = Math.random() * height;
        // Starting the sway angle at i puts flakes with different i out of step.
        angle = i;
    }

    public o getTexture()
    {
        return ImageUtil.get( "ui/effect/snow" );
    }

    @Override
    public void move()
    {
        // A step of 0.1 gives one full sway every 2π/0.1, about 63 moves.
        angle += 0.1;
        x += Math.sin( angle );
        y += speed;
        if (y > height)
        {
            // Restarting at -size puts the whole flake above the top, so it slides in.
            y = -size;
            x = Math.random() * width;
        }
    }

    @Override
    public void draw( i g )
    {
        g.a( getTexture(), (float) x, (float) y, (float) size, (float) size );
    }
}
