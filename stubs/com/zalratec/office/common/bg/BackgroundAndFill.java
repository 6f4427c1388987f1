// Stand-in for the office engine's fill (the office reader is not rebuilt): its fill type and
// colour, the shader of a pattern, tile or gradient fill, and the picture of a picture fill.
package com.zalratec.office.common.bg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalratec.office.common.pictureefftect.PictureStretchInfo;
import com.zalratec.office.system.IControl;

public class BackgroundAndFill {
    private byte fillType;
    private int foregroundColor;
    private AShader shader;
    private boolean slideBackgroundFill;
    private PictureStretchInfo stretch;
    private String picturePath;

    public byte getFillType() {
        return fillType;
    }

    public void setFillType(byte fillType) {
        this.fillType = fillType;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }

    public void setForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public AShader getShader() {
        return shader;
    }

    public void setShader(AShader shader) {
        this.shader = shader;
    }

    /** Whether this fills a slide's background (drawn over the whole page) rather than a shape. */
    public boolean isSlideBackgroundFill() {
        return slideBackgroundFill;
    }

    public void setSlideBackgroundFill(boolean slideBackgroundFill) {
        this.slideBackgroundFill = slideBackgroundFill;
    }

    public PictureStretchInfo getStretch() {
        return stretch;
    }

    public void setStretch(PictureStretchInfo stretch) {
        this.stretch = stretch;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    /** The picture file decoded; null when there is none or it cannot be decoded. */
    public Bitmap getPicture(IControl control) {
        return picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
    }
}
