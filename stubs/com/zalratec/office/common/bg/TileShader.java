// Stand-in for the office engine's tiled picture fill (the office reader is not rebuilt): the
// picture file, decoded, repeated at its own size from the given offset.
package com.zalratec.office.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zalratec.office.system.IControl;

public class TileShader extends AShader {
    private final String picturePath;
    private final int offsetX;
    private final int offsetY;

    public TileShader(String picturePath, int offsetX, int offsetY, int alpha) {
        super(alpha);
        this.picturePath = picturePath;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    /** Null when the picture cannot be decoded. */
    @Override
    public Shader createShader(IControl control, int architecture, Rect bounds) {
        Bitmap tile = BitmapFactory.decodeFile(picturePath);
        if (tile == null) {
            return null;
        }
        shader = new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        return shader;
    }
}
