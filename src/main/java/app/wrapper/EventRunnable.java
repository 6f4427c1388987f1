package app.wrapper;

import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of seven deferred calls chosen by kind. The default branch covers kind 6 and any other
 * value.
 */
public final class EventRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public EventRunnable(Object first, Object second, int kind) {
		this.kind = kind;
	    this.first = first;
	    this.second = second;
	}

	@Override
	public final void run() {
	  switch(kind) {
	  case 0:
	    // Re-applies the camera's capture options and completes the completer when the session has them.
	    Futures.propagate(((Camera2CameraControl) first).addCaptureRequestOptions(new CaptureRequestOptions.Builder().build()), ((CallbackToFutureAdapter.Completer) second));
		break;
	  case 1:
	    // Completes the completer with the observable's current value, or its error, read on the main thread.
	    Futures.propagate(((LiveDataObservable) first).fetchData(), ((CallbackToFutureAdapter.Completer) second));
		break;
	  case 2:
		// The end of the transition: each view gets the transition's set tag (the time) and loses
		// its clear tag. This is ViewTransition's own private lambda.
		LibraryInternals.call(ViewTransition.class, first, "lambda$applyTransition$0", new Class<?>[] {View[].class}, new Object[] {(View[]) second});
		break;
	  case 3:
		// AppLovin's audio dispatcher tells its listener that the decoder was disabled.
		((com.applovin.exoplayer2.b.g.a) first).b(((com.applovin.exoplayer2.c.e) second));
		break;
	  case 4:
		String queriedEvent = (String) this.first;
	    String buttonText = (String) this.second;
	    Intrinsics.checkNotNullParameter(queriedEvent, "$queriedEvent");
	    Intrinsics.checkNotNullParameter(buttonText, "$buttonText");
	    // An empty float array is passed, so no extra values go with the event. The listener's
	    // companion keeps processPredictedResult private.
	    LibraryInternals.call(ViewOnClickListener.Companion.class, ViewOnClickListener.Companion, "processPredictedResult",
	        new Class<?>[] {String.class, String.class, float[].class}, queriedEvent, buttonText, new float[0]);
		break;
	  case 5:
		((AudioRendererEventListener.EventDispatcher) first).decoderReleased((String) second);
		break;
	  default:
		((VideoRendererEventListener.EventDispatcher) first).videoSizeChanged((VideoSize) second);
	  }
	}
}
