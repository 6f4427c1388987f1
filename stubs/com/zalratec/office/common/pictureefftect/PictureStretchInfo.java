// Stand-in for the office engine's picture stretch (the office reader is not rebuilt): how far the
// picture is inset from each side, as fractions of the fill's width or height.
package com.zalratec.office.common.pictureefftect;

public class PictureStretchInfo {
    private final float leftOffset;
    private final float topOffset;
    private final float rightOffset;
    private final float bottomOffset;

    public PictureStretchInfo(float leftOffset, float topOffset, float rightOffset, float bottomOffset) {
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
        this.rightOffset = rightOffset;
        this.bottomOffset = bottomOffset;
    }

    public float getLeftOffset() {
        return leftOffset;
    }

    public float getTopOffset() {
        return topOffset;
    }

    public float getRightOffset() {
        return rightOffset;
    }

    public float getBottomOffset() {
        return bottomOffset;
    }
}
