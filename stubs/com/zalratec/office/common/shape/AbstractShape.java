// Stand-in for the office engine's shape base (the office reader is not rebuilt): only its outline
// and its fill.
package com.zalratec.office.common.shape;

import com.zalratec.office.common.bg.BackgroundAndFill;

public class AbstractShape {
    private final Line line;
    private final BackgroundAndFill backgroundAndFill;

    public AbstractShape(Line line, BackgroundAndFill backgroundAndFill) {
        this.line = line;
        this.backgroundAndFill = backgroundAndFill;
    }

    public boolean hasLine() {
        return line != null;
    }

    public Line getLine() {
        return line;
    }

    public BackgroundAndFill getBackgroundAndFill() {
        return backgroundAndFill;
    }

    /** A shape's outline: its width in document units, painted with its own fill. */
    public static final class Line {
        private final int lineWidth;
        private final BackgroundAndFill backgroundAndFill;

        public Line(int lineWidth, BackgroundAndFill backgroundAndFill) {
            this.lineWidth = lineWidth;
            this.backgroundAndFill = backgroundAndFill;
        }

        public int getLineWidth() {
            return lineWidth;
        }

        public BackgroundAndFill getBackgroundAndFill() {
            return backgroundAndFill;
        }
    }
}
