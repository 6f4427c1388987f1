// Stand-in for the office engine's shape animation (the office reader is not rebuilt): the state of
// the current frame, of which drawing reads the alpha.
package com.zalratec.office.pg.animate;

public interface IAnimation {
    AnimationInformation getCurrentAnimationInfor();

    final class AnimationInformation {
        private final int alpha;

        /** alpha: 0 (hidden) to 255 (opaque). */
        public AnimationInformation(int alpha) {
            this.alpha = alpha;
        }

        public int getAlpha() {
            return alpha;
        }
    }
}
