package app.wrapper;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.m.n_2;
import com.facebook.internal.c1_2;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.zalratec.office.common.ICustomDialog;
import com.zalratec.office.system.MainControl;

import d1.x_2;

import g1.a_2;

import java.util.Objects;

import reader.ReaderHandler;

/**
 * Runs one of six deferred calls chosen by kind. The first and second fields are cast to the types
 * that kind expects.
 */
public final class MessageRunnable implements Runnable {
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
	  Camera2CameraControl.a(((Camera2CameraControl) this.first), ((CallbackToFutureAdapter.Completer) this.second));
	  break;
	case 1:
      n_2.a_2.f(((n_2.a_2) first), ((String) this.second));
      break;
	case 2:
      String eventName = (String) this.first;
      Bundle parameters = (Bundle) this.second;
      // Skipped when v1.a_2.b returns true for a_2. Throwables are handed to v1.a_2.a and are not
      // rethrown.
      if (!v1.a_2.b(a_2.class)) {
        try {
          r8.a_2.h(eventName, "$eventName");
          r8.a_2.h(parameters, "$parameters");
          x_2 instance = x_2.a;
          Context context = x_2.a();
          new com.facebook.appevents.n_2(context, null).d(eventName, parameters);
        } catch (Throwable th) {
          v1.a_2.a(th, a_2.class);
        }
      }
	  break;
	case 3:
      c1_2.b node = (c1_2.b) this.first;
      c1_2 workQueue = (c1_2) this.second;
      r8.a_2.h(node, "$node");
      r8.a_2.h(workQueue, "this$0");
      try {
        // workQueue.a(node) runs in finally, so the node is passed back even when its task throws.
        node.a.run();
      } finally {
        workQueue.a(node);
      }
	  break;
	case 4:
	  VideoRendererEventListener.EventDispatcher.b(((VideoRendererEventListener.EventDispatcher) first), ((String) this.second));
	  break;
	// The default branch covers kind 5 and any other value.
	default:
	  ReaderHandler handler = (ReaderHandler) this.first;
	  Message message = (Message) this.second;
      Objects.requireNonNull(handler);
      try {
        // Dismisses whichever progress UI is showing before message.obj is handed to
        // MainControl.onDocumentLoaded.
        if(handler.control.getMainFrame().isShowProgressBar()) {
          handler.control.dismissProgressDialog();
        } else {
          ICustomDialog iCustomDialog = handler.control.customDialog;
          if(iCustomDialog != null) {
            iCustomDialog.dismissDialog((byte) 2);
          }
        }
        handler.control.onDocumentLoaded(message.obj);
      } catch(Exception e) {
        handler.control.sysKit.getErrorKit().writerLog(e, true);
      }
	}
  }
}
