// Stand-in for the office engine's picture painter (the office reader is not rebuilt): draws a
// decoded picture into a rectangle.
package com.zalratec.office.common.picture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zalratec.office.pg.animate.IAnimation;
import com.zalratec.office.system.IControl;

public class PictureKit {
    private static final PictureKit kit = new PictureKit();

    public static PictureKit instance() {
        return kit;
    }

    /**
     * Scales the picture into x, y, width, height (canvas pixels, already zoomed), through the
     * effect's colour filter if given and at the animation's alpha if given. A null picture draws
     * nothing.
     */
    public void drawPicture(Canvas canvas, IControl control, int architecture, Bitmap picture,
                            float x, float y, float zoom, float width, float height,
                            ColorFilter effect, IAnimation anim) {
        if (picture == null) {
            return;
        }
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(effect);
        if (anim != null) {
            paint.setAlpha(anim.getCurrentAnimationInfor().getAlpha());
        }
        canvas.drawBitmap(picture, null, new RectF(x, y, x + width, y + height), paint);
    }
}
