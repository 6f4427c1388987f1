// Stand-in for the office engine's copy of java.awt.Dimension (not served): a width and a height.
package com.zalratec.office.java.awt;

public class Dimension {
    public int width;
    public int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
