package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import s4.p_2;

import y4.j_2;

/**
 * One class serves several callback interfaces. Only invoke looks at type; the other methods
 * assume their own target and argument classes.
 */
public final class x0_2 implements CallbackToFutureAdapter.Resolver, a5.b.a_2, ListenerSet.Event,
        DefaultTrackSelector.TrackInfo.Factory {
    public final int type;
    public final Object target;
    public final Object argument;

    public x0_2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return SurfaceRequest.h((AtomicReference) this.target, (String) this.argument, completer);
    }

    @Override
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] supports) {
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.target, (int[]) this.argument, rendererIndex,
                trackGroup, supports);
    }

    @Override
    public final Object execute() {
        // Valid only when target is a j_2 and argument a p_2.
        j_2 runner = (j_2) this.target;
        p_2 eventContext = (p_2) this.argument;
        return runner.c.G(eventContext);
    }

    @Override
    public final void invoke(Object listener) {
        // Only type 2 passes a String; every other type casts argument to List.
        switch (this.type) {
            case 2:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) this.target, (String) this.argument, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.s((AnalyticsListener.EventTime) this.target, (List) this.argument, (AnalyticsListener) listener);
                return;
        }
    }
}
