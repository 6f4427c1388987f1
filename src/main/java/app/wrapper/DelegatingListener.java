package app.wrapper;

import android.view.Display;
import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.king.zxing.DefaultCameraScan;
import com.king.zxing.manager.AmbientLightManager;

import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * This follows the same single-target pattern. The target's type must match the interface whose
 * method is actually invoked.
 */
public final class DelegatingListener
    implements
    CallbackToFutureAdapter.Resolver,
    AppLovinListenerEvent,
    AppLovinExtractorFactory,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    Continuation,
    AmbientLightManager.OnLightSensorEventListener {
  public final Object target;

  public DelegatingListener(Object target_) {
    this.target = target_;
  }
  
  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer kk) {
    // Re-applies the camera's capture options and completes the completer when the session has them.
    Futures.propagate(((Camera2CameraControl) target).addCaptureRequestOptions(new CaptureRequestOptions.Builder().build()), kk);
    return "addCaptureRequestOptions";
  }
  
  @Override
  public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
    // A random selection with the factory's own Random, which the factory keeps private.
    return new RandomTrackSelection(definition.group, definition.tracks, definition.type, (Random) LibraryInternals.field(this.target, "random"));
  }
  
  // The target is AppLovin's ExtractorsFactory that each progressive media extractor reads with.
  @Override
  public final Object extractorsFactory() {
    return this.target;
  }
  
  public final long timeUsToTargetTime(long timeUs) {
    // Maps a seek time in microseconds to a FLAC sample number, which is the value the binary
    // search works on (BinarySearchSeeker keeps its converter interface to its subclasses).
    return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
  }
  
  // AppLovin's VideoFrameReleaseHelper's own default-display listener (whose interface is private to
  // it): the vsync timing follows the display's refresh rate.
  public final void onDefaultDisplayChanged(Display display) {
    LibraryInternals.call(com.applovin.exoplayer2.m.m.class, this.target, "a", new Class<?>[] {Display.class}, display);
  }
  
  @Override
  public final Object then(Task t) {
    CountDownLatch e = (CountDownLatch) this.target;
    // The latch counts down whether the task succeeded or failed, and the task's result is
    // ignored.
    e.countDown();
    return null;
  }
  
  @Override
  public final void invoke(Object m) {
    // Tells the listener that a seek started.
    AppLovinPlayer.seekStarted(this.target,
        m);
  }
  
  // 根据环境明暗显示或隐藏手电筒开关
  @Override
  public final void onSensorChanged(boolean visible, float lightLux) {
    DefaultCameraScan scan = ((DefaultCameraScan) this.target);
    // The scan keeps its flashlight toggle private, so LibraryInternals reads it.
    View m = (View) LibraryInternals.field(scan, "flashlightView");
    // With no toggle view there is nothing to update.
    if(m != null) {
      if(visible) {
        // This acts only on a real visibility change, so repeated calls with true do not reset the
        // selected state.
        if(m.getVisibility() != View.VISIBLE) {
          m.setVisibility(View.VISIBLE);
          // When shown, the selected state follows whether the torch is on.
          m.setSelected(scan.isTorchEnabled());
        }
      } else if(m.getVisibility() == View.VISIBLE && !scan.isTorchEnabled()) {
        m.setVisibility(View.INVISIBLE);
        m.setSelected(false);
      }
    }
  }
}
