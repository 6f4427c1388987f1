/*
 * The subclass depends on start, stop and the animators' end callbacks sharing three fields:
 * running, index and partAnimator. Only the animator stored last in partAnimator may move the
 * cycle on. That way a part cancelled by stop, or replaced by a later start, never starts another.
 * Subclasses read the geometry fields and the shared paint when drawing. setColor, setAlpha and
 * setColorFilter change that same paint.
 */
package loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A loading indicator drawn as a drawable. Its animation runs getCount() parts one after another,
 * each a 0 to 1 animator that the subclass times in prepareAnimator and follows in update; after
 * the last part the subclass is reset and the cycle starts again. width, height and baseRadius
 * follow the bounds, and init gets the paint once the bounds are known.
 */
public abstract class BaseIndicator extends Drawable implements Animatable {
    public float width;
    public float height;
    public float baseRadius;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long animationDuration = 1000;
    /**
     * The part now running, or null before the first start and after stop. Its identity tells a
     * live part's end from a stale one.
     */
    private ValueAnimator partAnimator;
    /**
     * The current part, 0 to getCount() - 1, handed to update with each frame.
     */
    private int index;
    private boolean running;

    public abstract int getCount();

    public abstract void init(Paint paint);

    public abstract void prepareAnimator(ValueAnimator partAnimator);

    public abstract void reset();

    public abstract void update(ValueAnimator partAnimator, float progress, int index);

    public long getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        width = bounds.width();
        height = bounds.height();
        // Half the shorter side: bounds of 200 by 120 give a baseRadius of 60.
        baseRadius = Math.min(width, height) / 2f;
        // Runs on every bounds change, so init may be called more than once.
        init(paint);
    }

    @Override
    public void start() {
        // A second start while running is ignored, so two cycles never run at once.
        if (running) {
            return;
        }
        running = true;
        index = 0;
        reset();
        startPart();
    }

    private void startPart() {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        partAnimator = animator;
        // The subclass sets duration, delay or interpolator here, before the listeners are added
        // and the animator starts.
        prepareAnimator(animator);
        animator.addUpdateListener(a -> {
            update(a, (Float) a.getAnimatedValue(), index);
            invalidateSelf();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator a) {
                // cancel in stop also ends the animator. By then running is false and partAnimator
                // is null, so the cancelled part does not chain another.
                if (!running || partAnimator != animator) {
                    return;
                }
                // getCount() must be at least 1. With 3 parts, index goes 0, 1, 2 and then wraps
                // to 0, and reset runs before part 0 starts again.
                index = (index + 1) % getCount();
                if (index == 0) {
                    reset();
                }
                startPart();
            }
        });
        animator.start();
    }

    @Override
    public void stop() {
        running = false;
        if (partAnimator != null) {
            partAnimator.cancel();
            partAnimator = null;
        }
        // Resets and redraws even when nothing was running.
        reset();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, whatever the paint's alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
