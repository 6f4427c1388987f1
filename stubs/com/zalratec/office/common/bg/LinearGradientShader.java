// Stand-in for the office engine's linear gradient fill (the office reader is not rebuilt): the
// colours run corner to corner across a 100-unit square along the angle (0 left to right, 90 top to
// bottom); BackgroundDrawer scales the square to the bounds and shifts it by the focus, and the
// gradient mirrors beyond the square.
package com.zalratec.office.common.bg;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import com.zalratec.office.system.IControl;

public class LinearGradientShader extends AShader {
    private final int angle;
    private final int focus;
    private final int[] colors;

    public LinearGradientShader(int angle, int focus, int[] colors, int alpha) {
        super(alpha);
        this.angle = angle;
        this.focus = focus;
        this.colors = colors;
    }

    public int getAngle() {
        return angle;
    }

    /** Where the gradient's ends lie, in percent: 0, 100, 50 or -50. */
    public int getFocus() {
        return focus;
    }

    @Override
    public Shader createShader(IControl control, int architecture, Rect bounds) {
        float cos = (float) Math.cos(Math.toRadians(angle));
        float sin = (float) Math.sin(Math.toRadians(angle));
        // Starts at the corner that comes first along the angle and spans the square's extent along it.
        float startX = cos < 0 ? 100 : 0;
        float startY = sin < 0 ? 100 : 0;
        float length = 100 * (Math.abs(cos) + Math.abs(sin));
        shader = new LinearGradient(startX, startY, startX + cos * length, startY + sin * length,
                colors, null, Shader.TileMode.MIRROR);
        return shader;
    }
}
