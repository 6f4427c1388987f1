// Stand-in for the office engine's pattern fill (the office reader is not rebuilt): an 8x8 pixel
// cell, repeated, whose set bits take the foreground colour and the rest the background colour.
package com.zalratec.office.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zalratec.office.system.IControl;

public class PatternShader extends AShader {
    private final long pattern;
    private final int foregroundColor;
    private final int backgroundColor;

    /** pattern: bit (y * 8 + x) is set where the cell shows the foreground colour. */
    public PatternShader(long pattern, int foregroundColor, int backgroundColor, int alpha) {
        super(alpha);
        this.pattern = pattern;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public Shader createShader(IControl control, int architecture, Rect bounds) {
        int[] pixels = new int[64];
        for (int i = 0; i < 64; i++) {
            pixels[i] = ((pattern >>> i) & 1) != 0 ? foregroundColor : backgroundColor;
        }
        Bitmap cell = Bitmap.createBitmap(pixels, 8, 8, Bitmap.Config.ARGB_8888);
        shader = new BitmapShader(cell, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }
}
