package app.wrapper;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Surface;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Consumer;

import com.facebook.FacebookSdk;
import com.facebook.appevents.UserDataStore;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.NetworkTypeObserver;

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
		// Re-applies the camera's capture options and completes the completer when the session has them.
		Futures.propagate(((Camera2CameraControl) this.first).addCaptureRequestOptions(new CaptureRequestOptions.Builder().build()), ((CallbackToFutureAdapter.Completer) this.second));
	    break;
	  case 1:
		// Tells the listener that the camera will not take this surface. CameraX makes its results
		// only inside its package (SurfaceRequest.Result.of), reached through LibraryInternals.
		((Consumer) this.first).accept(LibraryInternals.call(SurfaceRequest.Result.class, null, "of", new Class<?>[] {int.class, Surface.class},
			SurfaceRequest.Result.RESULT_WILL_NOT_PROVIDE_SURFACE, (Surface) this.second));
		break;
	  case 2:
		String key = (String) this.first;
		String value = (String) this.second;
		final UserDataStore instance = UserDataStore.INSTANCE;
        // The whole case is skipped while the crash shield marks the store as crashing. Throwables
        // inside are passed to the shield and are not rethrown.
        if (!CrashShieldHandler.isObjectCrashing(UserDataStore.class)) {
    		try {
	          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "$key");
	          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "$value");
	          // Initialises the store if it is not yet, so that its preferences (the app's default
	          // ones) are loaded before the write below.
	          UserDataStore.initStore();
	          SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(FacebookSdk.getApplicationContext());
	          if (sharedPreferences != null) {
	        	sharedPreferences.edit().putString(key, value).apply();
	          } else {
	        	// With no preferences, throwUninitializedPropertyAccessException throws, and the
	        	// catch passes that to the shield.
	        	kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
	            throw null;
	          }
	        } catch (Throwable th) {
	        	CrashShieldHandler.handleThrowable(th, UserDataStore.class);
	        }
	      }
		break;
	  case 3:
		// Tells one DRM listener that the keys of the dispatcher's session were loaded.
		((DrmSessionEventListener) second).onDrmKeysLoaded(((DrmSessionEventListener.EventDispatcher) first).windowIndex, ((DrmSessionEventListener.EventDispatcher) first).mediaPeriodId);
		break;
	  // The default branch covers kind 4 and any other value.
	  default:
		// Tells the listener the observer's current network type.
		((NetworkTypeObserver.Listener) this.second).onNetworkTypeChanged(((NetworkTypeObserver) this.first).getNetworkType());
	  }
  }
}
