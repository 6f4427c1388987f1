/*
 * Redraws a filled sine wave on each animation frame by rebuilding the view's path from the
 * current phase and then requesting a redraw.
 */
package app.listeners;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.nortaro.musicplayer.WaveAnimation;

import kotlin.jvm.internal.Intrinsics;

public final class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final WaveAnimation wave;

	public WaveUpdateListener(WaveAnimation wave) {
		this.wave = wave;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animator) {
		WaveAnimation animation = wave;
		Intrinsics.checkNotNullParameter(animation, "this$0");
		// Lowering the phase by 0.25 each frame shifts the wave sideways.
		animation.setPhase(animation.getPhase() - 0.25f);
		animation.getPath().reset();
		animation.getPaint().setColor(Color.parseColor("#00F15E"));
		animation.getPath().moveTo(0.0f, animation.getHeight());
		animation.getPath().lineTo(0.0f, animation.getWaveHeight());
		animation.getPath().lineTo(0.0f, animation.getWaveHeight() - 10);
		// trace a sine wave across the width, shifted by the phase on every frame
		int offset = 0;
		// Points are placed every 10 pixels up to the right edge. For a width of 100, x runs 0,
		// 10, ..., 100.
		while (offset < animation.getWidth() + 10) {
			float x = offset;
			offset += 10;
			// The sine uses the offset after the step, so the point at x 0 takes its value from
			// offset 10. factor lies between 1 and 3, and one period spans 700 pixels.
			float factor = 2 + (float) Math.sin(offset * Math.PI / 350.0d + animation.getPhase());
			animation.getPath().lineTo(x, animation.getWaveHeight() * factor);
		}
		// Dropping to the bottom-right corner and closing back to the start at the bottom-left
		// turns the path into a filled area under the wave.
		animation.getPath().lineTo(animation.getWidth(), animation.getHeight());
		animation.getPath().close();
		animation.invalidate();
	}
}
