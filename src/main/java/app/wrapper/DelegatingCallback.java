package app.wrapper;

import android.content.ClipData;
import android.view.Display;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.RequirementsWatcher;
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import o9.a_2;

import z6.i0_2;

/**
 * Each instance adapts one target to whichever interface it is registered under. Every method
 * casts target to its own type, so a mismatched target throws ClassCastException when that method
 * is called.
 */
public final class DelegatingCallback
    implements
    CallbackToFutureAdapter.Resolver,
    Predicate,
    p_2.a_2,
    RequirementsWatcher.Listener,
    VideoFrameReleaseHelper.DisplayHelper.Listener,
    Continuation,
    ImageAnalysis.Analyzer {
  public final Object target;

  public DelegatingCallback(Object target_) {
    this.target = target_;
  }
  
  @Override
  public final void analyze(ImageProxy image) {
    n9.g_2 vm = (n9.g_2) target;
    // Analysis runs only when vm.k is true and vm.l is false.
    if(vm.k && !vm.l) {
      a_2 analyzer = vm.j;
      if(analyzer != null) {
        h8.p_2 result = analyzer.a(image, vm.r);
        vm.n.postValue(result);
      }
    }
    // The frame is closed on every path, whether or not it was analysed, so the camera can deliver
    // the next one.
    image.close();
  }
  
  @Override
  public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher,
      int requirementsi) {
    DownloadManager.a(((DownloadManager) target), requirementsWatcher, requirementsi);
  }
  
  @Override
  public final void onDefaultDisplayChanged(Display display) {
    VideoFrameReleaseHelper.a(((VideoFrameReleaseHelper) target), display);
  }
  
  @Override
  public final boolean test(Object t) {
    // The value is narrowed to ClipData.Item before delegating. Any other type throws
    // ClassCastException.
    return ((java.util.function.Predicate) this.target).test((ClipData.Item) t);
  }
  
  @Override
  public final void invoke(Object o) {
    com.applovin.exoplayer2.a.a_2.P((com.applovin.exoplayer2.a.b.a_2) this.target,
        (com.applovin.exoplayer2.a.b) o);
  }
  
  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer kk) {
    return Camera2CameraControl.h(((Camera2CameraControl) this.target), kk);
  }
  
  @Override
  public final Object then(Task k) {
    TaskCompletionSource f = (TaskCompletionSource) this.target;
    ExecutorService executor = i0_2.a;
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
