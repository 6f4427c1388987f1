/*
 * One object serves three callback interfaces, and each method reads target and argument in its
 * own way. attachCompleter stores the completer in an AtomicReference target and returns a debug
 * label. execute loads an event batch for a transport context from an uploader's event store.
 * invoke delivers one analytics event to each listener, choosing the event by type. An instance
 * must be built with the objects its intended interface expects.
 */
package androidx.camera.core;

import app.wrapper.LibraryInternals;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class x0_2 implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection,
        ListenerSet.Event {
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
        ((AtomicReference) this.target).set(completer);
        // The returned string serves as the adapter's debug label. For example, argument "Preview"
        // gives "Preview-Surface".
        return this.argument + "-Surface";
    }

    @Override
    public final Object execute() {
        // Valid only when target is an Uploader and argument a TransportContext.
        Uploader runner = (Uploader) this.target;
        TransportContext eventContext = (TransportContext) this.argument;
        // The store is the value held in the uploader's eventStore field. The loaded batch becomes
        // this critical section's result.
        return ((EventStore) LibraryInternals.field(Uploader.class, runner, "eventStore")).loadBatch(eventContext);
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.type) {
            // Only type 2 reports a decoder release. Every other value, not just one, is treated
            // as a cues event with a List argument.
            case 2:
                ((AnalyticsListener) listener).onAudioDecoderReleased((AnalyticsListener.EventTime) this.target, (String) this.argument);
                return;
            default:
                ((AnalyticsListener) listener).onCues((AnalyticsListener.EventTime) this.target, (List) this.argument);
                return;
        }
    }
}
