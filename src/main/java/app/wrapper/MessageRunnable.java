/*
 * Runs one of six deferred actions chosen by kind, with first and second as that action's two
 * inputs. The caller must pass objects of the types the chosen case casts to; otherwise run throws
 * ClassCastException. The actions re-apply camera capture options, hand a string to n.a, log an
 * implicit app event under the crash shield, run a work-queue item, report a released video
 * decoder, and finish a document load in the reader.
 */
package app.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.m.n;
import com.facebook.FacebookSdk;
import com.facebook.appevents.InternalAppEventsLogger;
import com.facebook.internal.WorkQueue;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.zalratec.office.common.ICustomDialog;
import com.zalratec.office.system.MainControl;

import java.util.Objects;

import reader.ReaderHandler;

public final class MessageRunnable implements Runnable {
  /**
   * Selects the case in run(): values 0 to 4 are matched explicitly, and any other value takes the
   * document-load path.
   */
  public final int kind;
  public final Object first;
  public final Object second;

  public MessageRunnable(Object first, Object second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() { 
	switch(this.kind) {
	case 0:
	  // Re-applies the camera's capture options and completes the completer when the session has them.
	  Futures.propagate(((Camera2CameraControl) this.first).addCaptureRequestOptions(new CaptureRequestOptions.Builder().build()), ((CallbackToFutureAdapter.Completer) this.second));
	  break;
	case 1:
      ((n.a) first).a((String) this.second);
      break;
	case 2:
      String eventName = (String) this.first;
      Bundle parameters = (Bundle) this.second;
      // Skipped while the crash shield marks the logger as crashing. Throwables are handed to the
      // shield and are not rethrown.
      if (!CrashShieldHandler.isObjectCrashing(InternalAppEventsLogger.class)) {
        try {
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(eventName, "$eventName");
          kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parameters, "$parameters");
          // A new logger is built for each event from the application context, with null as its
          // second argument.
          Context context = FacebookSdk.getApplicationContext();
          new InternalAppEventsLogger(context, null).logEventImplicitly(eventName, parameters);
        } catch (Throwable th) {
          CrashShieldHandler.handleThrowable(th, InternalAppEventsLogger.class);
        }
      }
	  break;
	case 3:
      Runnable task = (Runnable) this.first;
      WorkQueue workQueue = (WorkQueue) this.second;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "$node");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workQueue, "this$0");
      // The queue runs the task and hands its slot back even when the task throws.
      workQueue.addActiveWorkItem(task);
	  break;
	case 4:
	  ((VideoRendererEventListener.EventDispatcher) first).decoderReleased((String) this.second);
	  break;
	default:
	  // Reached for every kind outside 0 to 4, so first must be a ReaderHandler and second a
	  // Message.
	  ReaderHandler handler = (ReaderHandler) this.first;
	  Message message = (Message) this.second;
      Objects.requireNonNull(handler);
      try {
        // Dismisses whichever progress UI is showing before message.obj is handed to
        // MainControl.onDocumentLoaded.
        if(handler.control.getMainFrame().isShowProgressBar()) {
          handler.control.dismissProgressDialog();
        } else {
          // Only consulted when no progress bar is showing; a null custom dialog leaves nothing to
          // dismiss.
          ICustomDialog iCustomDialog = handler.control.customDialog;
          if(iCustomDialog != null) {
            iCustomDialog.dismissDialog((byte) 2);
          }
        }
        handler.control.onDocumentLoaded(message.obj);
      } catch(Exception e) {
        // An Exception from dismissing or loading is written to the error kit's log instead of
        // propagating out of run.
        handler.control.sysKit.getErrorKit().writerLog(e, true);
      }
	}
  }
}
