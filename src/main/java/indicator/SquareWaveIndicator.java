/*
 * Loading indicator that draws vertical bars side by side in a square of side twice the radius,
 * centred in the view. Bar heights cycle through one, two and three column widths. The animator
 * sets the current index and progress. The current bar rises from zero to its full height as
 * progress grows, while earlier bars stand at full height plus a bump that peaks halfway through
 * the part.
 */
package indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import loading.BaseIndicator;

public final class SquareWaveIndicator extends BaseIndicator {
    public RectF bounds;
    public Paint paint;
    public float radius;

    public volatile long duration = 500;
    public volatile int currentIndex = 0;
    public volatile float progress = 0;

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public void init(Paint paint) {
        this.paint = paint;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.radius = this.baseRadius;
        this.bounds = new RectF();
    }

    @Override
    public void prepareAnimator(ValueAnimator partAnimator) {
        // 40% of the base duration, rounded up, e.g. a base of 1000 ms gives 400 ms.
        this.duration = (long) Math.ceil(getAnimationDuration() * 0.4);
        partAnimator.setDuration(this.duration);
    }

    @Override
    public void reset() {
        this.currentIndex = 0;
        this.progress = 0;
    }

    @Override
    public void update(ValueAnimator partAnimator, float progress, int index) {
        this.currentIndex = index;
        this.progress = progress;
    }

    @Override
    public void draw(Canvas canvas) {
        // Draws five columns even though getCount reports six. With radius 50, each column is 100
        // / 5 = 20 wide.
        int count = getCount() - 1;
        float diameter = this.radius * 2;
        float rectSize = diameter / count;
        // Each bar is narrowed by half a column on its right, leaving a gap before the next one.
        float spaceSize = rectSize * 0.5f;

        float left = (this.width * 0.5f) - this.radius;
        float bottom = (this.height * 0.5f) + this.radius;
        this.bounds.setEmpty();
        for (int i = 0; i < count; i++) {
            if (i > this.currentIndex) {
                continue;
            }
            // Triangle in progress: 0 at 0 and at 1, peaking at half a column at 0.5. With a
            // column of 20, progress 0.25 gives 0.25 * 20 = 5.
            float bump = (0.5f - Math.abs(this.progress - 0.5f)) * rectSize;
            if (i == this.currentIndex) {
                // Full height is (i % 3 + 1) columns, so heights repeat 1, 2, 3, 1, 2. The current
                // bar's top climbs with progress.
                bounds.set(
                        left + (i * rectSize),
                        bottom - ((i % 3) + 1) * rectSize * progress,
                        left + ((i + 1) * rectSize) - spaceSize,
                        bottom
                );
            } else {
                // Finished bars are lifted by the shared bump, so they rise and fall together
                // while the current bar grows.
                bounds.set(
                        left + (i * rectSize),
                        bottom - ((i % 3) + 1) * rectSize - bump,
                        left + ((i + 1) * rectSize) - spaceSize,
                        bottom
                );
            }
            canvas.drawRect(bounds, paint);
        }
    }
}
