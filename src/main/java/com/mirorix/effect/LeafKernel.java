/*
 * Keeps one leaf's rectangle and angle for an effect. The constructor sizes rect at half the leaf
 * texture and places it by random values within the given width and height. Each move call
 * advances the angle and the rect, and draw hands the texture, both rectangles and the angle to
 * the drawing object.
 */
package com.mirorix.effect;

import com.gamelib.engine.util.ImageUtil;

import org.loon.framework.android.game.a.d.a.g;
import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

/**
 * A leaf that drifts down and to the left, turning as it goes, and starts again above the top
 * once it leaves the screen.
 */
public class LeafKernel implements g
{
    private final l rect;
    private final l srcrect;
    private final double width;
    private final double height;
    private float rotate;

    public LeafKernel( int i, int width, int height )
    {
        o image = getTexture();
        this.width = width;
        this.height = height;
        srcrect = new l( 0, 0, ImageUtil.getWidth( image ), ImageUtil.getHeight( image ) );
        rect = new l( (float) (Math.random() * width), (float) (Math.random() * height), srcrect.width / 2, srcrect.height / 2 );
        // Staggers starting angles by index: leaf 3 starts at 54, and leaf 20 starts at 360, which
        // the first move wraps to 5.
        rotate = i * 18;
    }

    public o getTexture()
    {
        return ImageUtil.get( "ui/effect/leaf" );
    }

    @Override
    public void move()
    {
        rotate = (rotate + 5) % 360;
        rect.b_( rect.f_3 - 1, rect.g_3 + 2 );
        // Once g_3 passes the height or f_3 falls below minus the rect width, b_ receives a random
        // value below 1.5 times the width and minus the rect height.
        if (rect.g_3 > height || rect.f_3 < -rect.width)
        {
            rect.b_( (float) (Math.random() * width * 1.5), -rect.height );
        }
    }

    @Override
    public void draw( i g )
    {
        g.a( getTexture(), rect, srcrect, rotate );
    }
}
