// Stand-in for the office engine's fill shader base (the office reader is not rebuilt): builds an
// android Shader for a fill once and keeps it, with the fill's alpha.
package com.zalratec.office.common.bg;

import android.graphics.Rect;
import android.graphics.Shader;

import com.zalratec.office.system.IControl;

public abstract class AShader {
    private final int alpha;
    /** The shader createShader built, reused by later draws. */
    protected Shader shader;

    protected AShader(int alpha) {
        this.alpha = alpha;
    }

    public Shader getShader() {
        return shader;
    }

    /** 0 (clear) to 255 (opaque). */
    public int getAlpha() {
        return alpha;
    }

    /** Builds and keeps the shader for the fill's bounds in document units; null when it cannot. */
    public abstract Shader createShader(IControl control, int architecture, Rect bounds);
}
