// Stand-in for the office engine's fill (the office reader is not rebuilt): its fill type and
// colour.
package com.zalratec.office.common.bg;

public class BackgroundAndFill {
    private byte fillType;
    private int foregroundColor;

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
}
