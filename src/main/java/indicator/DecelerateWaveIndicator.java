/*
 * Loading indicator that draws five stacked horizontal bars inside a square of side twice the
 * radius, centred in the view. An animator calls update with the index of the bar being grown and
 * its progress. Draw shows every bar below that index at full width, shows the current bar at that
 * width scaled by progress, and hides bars above it. Reset returns to the first bar at zero width.
 */
package indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;

import loading.BaseIndicator;

public final class DecelerateWaveIndicator extends BaseIndicator {

    public RectF bounds;

    public Paint paint;
    public float radius;

    /**
     * Replaced in prepareAnimator by half the base animation duration, so the initial 500 only
     * holds before that call.
     */
    public volatile long duration = 500; // milliseconds
    public volatile int currentIndex = 0;
    public volatile float progress = 0;

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public void init(Paint paint) {
        this.paint = paint;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.radius = baseRadius;
        bounds = new RectF();
    }

    @Override
    public void prepareAnimator(ValueAnimator partAnimator) {
        // Rounded up, e.g. a base of 1001 ms gives 501 ms per part.
        duration = (long) Math.ceil(getAnimationDuration() * 0.5);
        partAnimator.setDuration(duration);
        partAnimator.setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void reset() {
        currentIndex = 0;
        progress = 0;
    }

    @Override
    public void update(ValueAnimator partAnimator, float progress, int index) {
        currentIndex = index;
        this.progress = progress;
    }

    @Override
    public void draw(Canvas canvas) {
        int count = getCount();
        float diameter = this.radius * 2;
        // Slot height: with radius 50 the square is 100 tall, so each of the five slots is 20
        // high.
        float rectSize = diameter / count;
        // Half a slot is cut from the top of each bar to leave a gap, so with slots 20 high each
        // bar is 10 high.
        float spaceSize = rectSize * 0.5f;

        float left = (this.width * 0.5f) - this.radius;
        float bottom = (this.height * 0.5f) + this.radius;
        bounds.setEmpty();
        for (int i = 0; i < count; i++) {
            // Bars above the current one are not drawn yet.
            if (i > currentIndex) {
                continue;
            }
            if (i == currentIndex) {
                // Bar i sits between bottom - (i+1)*slot + gap and bottom - i*slot, so bar 0 is
                // lowest. Its full width is (i+1)*slot, so bars widen going up. The current bar
                // gets that width times progress, e.g. radius 50, i 2, progress 0.5 gives 60 * 0.5
                // = 30.
                bounds.set(
                        left,
                        bottom - ((i + 1) * rectSize) + spaceSize,
                        left + ((i + 1) * rectSize) * progress,
                        bottom - (i * rectSize)
                );
            } else {
                bounds.set(
                        left,
                        bottom - ((i + 1) * rectSize) + spaceSize,
                        left + ((i + 1) * rectSize),
                        bottom - (i * rectSize)
                );
            }
            canvas.drawRect(bounds, paint);
        }
    }
}
