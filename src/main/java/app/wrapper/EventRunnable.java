package app.wrapper;

import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.motion.widget.ViewTransition;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;

import r8.a_2;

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
	    Camera2CameraControl.b(((Camera2CameraControl) first), ((CallbackToFutureAdapter.Completer) second));
		break;
	  case 1:
	    LiveDataObservable.c(((LiveDataObservable) first), ((CallbackToFutureAdapter.Completer) second));
		break;
	  case 2:
		ViewTransition.a(((ViewTransition) first), ((View[]) second));
		break;
	  case 3:
		com.applovin.exoplayer2.b.g_2.a_2.h(((com.applovin.exoplayer2.b.g_2.a_2) first), ((com.applovin.exoplayer2.c.e_2) second));
		break;
	  case 4:
		String queriedEvent = (String) this.first;
	    String buttonText = (String) this.second;
	    a_2.h(queriedEvent, "$queriedEvent");
	    a_2.h(buttonText, "$buttonText");
	    // An empty float array is passed, so no extra values go with the event.
	    p1.g_2.g.c(queriedEvent, buttonText, new float[0]);
		break;
	  case 5:
		AudioRendererEventListener.EventDispatcher.g(((AudioRendererEventListener.EventDispatcher) first), ((String) second));
		break;
	  default:
		VideoRendererEventListener.EventDispatcher.h(((VideoRendererEventListener.EventDispatcher) first), ((VideoSize) second));
	  }
	}
}
