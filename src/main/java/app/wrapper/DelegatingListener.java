package app.wrapper;

import android.view.Display;
import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.h.s_2;
import com.applovin.exoplayer2.h.u_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import q9.a_2;

import z6.i0_2;

/**
 * This follows the same single-target pattern. The target's type must match the interface whose
 * method is actually invoked.
 */
public final class DelegatingListener
    implements
    CallbackToFutureAdapter.Resolver,
    p_2.a_2,
    s_2.a_2,
    m_2.b.a_2,
    BinarySearchSeeker.SeekTimestampConverter,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    Continuation,
    a_2.a_3 {
  public final Object target;

  public DelegatingListener(Object target_) {
    this.target = target_;
  }
  
  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer kk) {
    return Camera2CameraControl.e(((Camera2CameraControl) target), kk);
  }
  
  @Override
  public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
    return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
  }
  
  @Override
  public final s_2 createProgressiveMediaExtractor() {
    return u_2.a_2.b((l_2) this.target);
  }
  
  @Override
  public final long timeUsToTargetTime(long timeUs) {
    // Maps a seek time in microseconds to a FLAC sample number, which is the value the binary
    // search works on.
    return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
  }
  
  @Override
  public final void onDefaultDisplayChanged(Display display) {
    m_2.a((m_2) this.target, display);
  }
  
  @Override
  public final Object then(Task t) {
    CountDownLatch e = (CountDownLatch) this.target;
    ExecutorService executor = i0_2.a;
    // The latch counts down whether the task succeeded or failed, and the task's result is
    // ignored.
    e.countDown();
    return null;
  }
  
  @Override
  public final void invoke(Object m) {
    com.applovin.exoplayer2.a.a_2.q((com.applovin.exoplayer2.a.b.a_2) this.target,
        (com.applovin.exoplayer2.a.b) m);
  }
  
  // 根据环境明暗显示或隐藏手电筒开关
  public final void a(boolean visible) {
    n9.g_2 scan = ((n9.g_2) this.target);
    View m = scan.m;
    // With no toggle view there is nothing to update.
    if(m != null) {
      if(visible) {
        // This acts only on a real visibility change, so repeated calls with true do not reset the
        // selected state.
        if(m.getVisibility() != View.VISIBLE) {
          scan.m.setVisibility(View.VISIBLE);
          // When shown, the selected state follows scan.b().
          scan.m.setSelected(scan.b());
        }
      } else if(m.getVisibility() == View.VISIBLE && !scan.b()) {
        scan.m.setVisibility(View.INVISIBLE);
        scan.m.setSelected(false);
      }
    }
  }
}
