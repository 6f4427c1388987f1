package app.wrapper;

import android.content.ClipData;
import android.view.Display;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;
import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.zxing.Result;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.analyze.Analyzer;

import java.util.Objects;

/**
 * Each instance adapts one target to whichever interface it is registered under. Every method
 * casts target to its own type, so a mismatched target throws ClassCastException when that method
 * is called.
 */
public final class DelegatingCallback
    implements
    CallbackToFutureAdapter.Resolver,
    Predicate,
    AppLovinListenerEvent,
    RequirementsWatcher.Listener,
    Continuation,
    ImageAnalysis.Analyzer {
  public final Object target;

  public DelegatingCallback(Object target_) {
    this.target = target_;
  }
  
  @Override
  public final void analyze(ImageProxy image) {
    DefaultCameraScan scan = (DefaultCameraScan) target;
    // Analysis runs only when isAnalyze is true and isAnalyzeResult is false. The scan keeps these,
    // its analyzer, orientation and result LiveData private, so LibraryInternals reads them.
    if((Boolean) LibraryInternals.field(scan, "isAnalyze") && !(Boolean) LibraryInternals.field(scan, "isAnalyzeResult")) {
      Analyzer analyzer = (Analyzer) LibraryInternals.field(scan, "mAnalyzer");
      if(analyzer != null) {
        Result result = analyzer.analyze(image, (Integer) LibraryInternals.field(scan, "mOrientation"));
        ((MutableLiveData<Result>) LibraryInternals.field(scan, "mResultLiveData")).postValue(result);
      }
    }
    // The frame is closed on every path, whether or not it was analysed, so the camera can deliver
    // the next one.
    image.close();
  }
  
  @Override
  public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher,
      int requirementsi) {
    // Does what the manager's own watcher listener does: its private onRequirementsStateChanged.
    LibraryInternals.call(DownloadManager.class, target, "onRequirementsStateChanged",
        new Class<?>[] {RequirementsWatcher.class, int.class}, requirementsWatcher, requirementsi);
  }
  
  // The helper's own default-display listener (whose interface is private to the helper): the
  // vsync timing follows the display's refresh rate.
  public final void onDefaultDisplayChanged(Display display) {
    LibraryInternals.call(VideoFrameReleaseHelper.class, target, "updateDefaultDisplayRefreshRateParams", new Class<?>[] {Display.class}, display);
  }
  
  @Override
  public final boolean test(Object t) {
    // The value is narrowed to ClipData.Item before delegating. Any other type throws
    // ClassCastException.
    return ((java.util.function.Predicate) this.target).test((ClipData.Item) t);
  }
  
  @Override
  public final void invoke(Object o) {
    // Tells the listener that DRM keys were loaded.
    AppLovinPlayer.drmKeysLoaded(this.target,
        o);
  }
  
  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer kk) {
    // Re-applies the camera's capture options and completes the completer when the session has them.
    Futures.propagate(((Camera2CameraControl) this.target).addCaptureRequestOptions(new CaptureRequestOptions.Builder().build()), kk);
    return "addCaptureRequestOptions";
  }
  
  @Override
  public final Object then(Task k) {
    TaskCompletionSource f = (TaskCompletionSource) this.target;
    // Copies the task's outcome into the completion source. The trySet calls leave an already
    // completed source unchanged.
    if(k.isSuccessful()) {
      f.trySetResult(k.getResult());
    } else {
      Exception exception = k.getException();
      // A failed task must carry an exception. A null one throws here instead of being passed on.
      Objects.requireNonNull(exception);
      f.trySetException(exception);
    }
    return null;
  }
}
