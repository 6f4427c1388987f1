package app.wrapper;

import android.content.SharedPreferences;
import android.view.Surface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import com.facebook.appevents.w;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.NetworkTypeObserver;

import v1.a_2;

/**
 * Runs one of five deferred calls chosen by kind. The first and second fields are cast to the
 * types that kind expects.
 */
public final class CaseRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public CaseRunnable(Object first, Object second, int kind) {
	this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() { 
	  switch(kind) {
	  case 0:
		Camera2CameraControl.c(((Camera2CameraControl) this.first), ((CallbackToFutureAdapter.Completer) this.second));
	    break;
	  case 1:
		SurfaceRequest.b((Consumer) this.first, (Surface) this.second);
		break;
	  case 2:
		String key = (String) this.first;
		String value = (String) this.second;
		final w instance = w.a;
        // The whole case is skipped when a_2.b returns true for w. Throwables inside are passed to
        // a_2.a and are not rethrown.
        if (!a_2.b(w.class)) {
    		try {
	          r8.a_2.h(key, "$key");
	          r8.a_2.h(value, "$value");
	          // Initialises w if w.c is still false, so that w.b can be read below.
	          if (!w.c.get()) {
	        	w.a.b();
	          }
	          SharedPreferences sharedPreferences = w.b;
	          if (sharedPreferences != null) {
	        	sharedPreferences.edit().putString(key, value).apply();
	          } else {
	        	// With no preferences, a_2.q is called, and then throw null raises a
	        	// NullPointerException that the catch passes to a_2.a.
	        	r8.a_2.q("sharedPreferences");
	            throw null;
	          }
	        } catch (Throwable th) {
	        	a_2.a(th, w.class);
	        }
	      }
		break;
	  case 3:
		DrmSessionEventListener.EventDispatcher.a(((DrmSessionEventListener.EventDispatcher) first), ((DrmSessionEventListener) second));
		break;
	  // The default branch covers kind 4 and any other value.
	  default:
		NetworkTypeObserver.a(((NetworkTypeObserver) this.first), ((NetworkTypeObserver.Listener) this.second));
	  }
  }
}
