/*
 * Draws a shape with a blue fill and a red outline into a real 40x40 bitmap in native graphics
 * mode. It then checks that the outline is still visible where it overlaps the fill.
 */
package com.zalratec.office.common;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.zalratec.office.common.bg.BackgroundAndFill;
import com.zalratec.office.common.shape.AbstractShape;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundDrawerTest {
    /**
     * A fill that sets only the foreground colour, used for both the outline and the fill.
     */
    private static BackgroundAndFill colour(int color) {
        BackgroundAndFill fill = new BackgroundAndFill();
        fill.setForegroundColor(color);
        return fill;
    }

    @Test
    public void outlineStaysWholeOverTheFill() {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        AbstractShape shape = new AbstractShape(new AbstractShape.Line(10, colour(Color.RED)), colour(Color.BLUE));
        // The rect spans 10 to 30. Pixel (13, 20) lies 3 pixels inside its left edge, where
        // outline and fill overlap, so red there means the outline was drawn over the fill. Pixel
        // (20, 20) is the centre, where only the fill shows.
        BackgroundDrawer.drawLineAndFill(new Canvas(bitmap), null, 0, shape, new Rect(10, 10, 30, 30), 1f);
        assertEquals(Color.RED, bitmap.getPixel(13, 20));
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
    }
}
