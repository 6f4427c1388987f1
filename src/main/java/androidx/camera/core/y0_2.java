/*
 * One object with two untyped fields serves five callback interfaces, each method casting target
 * and source to what it needs. onComplete installs a downloaded rule file and its model on a model
 * task handler, then runs that handler's post-execute step. apply loads an event batch from a
 * SQLite event store, and attachCompleter parks a completer in an AtomicReference. The two invoke
 * methods deliver analytics events to a listener. Only the methods matching how the instance was
 * built may be called.
 */
package androidx.camera.core;

import app.wrapper.LibraryInternals;

import android.util.SparseArray;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import kotlin.jvm.internal.Intrinsics;

public final class y0_2 implements CallbackToFutureAdapter.Resolver, FileDownloadTask.Callback, Function, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent {
    public final Object target;
    public final Object source;

    public y0_2(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void onComplete(File file) {
        ModelManager.TaskHandler worker = (ModelManager.TaskHandler) this.target;
        Model loaded = (Model) this.source;
        Intrinsics.checkNotNullParameter(worker, "$slave");
        Intrinsics.checkNotNullParameter(file, "file");
        // Model and rule file are both set before the post-execute runnable runs, so that step
        // sees them.
        worker.setModel(loaded);
        worker.setRuleFile(file);
        // The runnable is read from the handler's onPostExecute field and may be null, in which
        // case the callback ends here.
        Runnable runnable = (Runnable) LibraryInternals.field(ModelManager.TaskHandler.class, worker, "onPostExecute");
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore store = (SQLiteEventStore) this.target;
        TransportContext eventContext = (TransportContext) this.source;
        // The store runs this same load itself, in a transaction on its own database (obj is not
        // read): events of the context's priority first, then other priorities fill the room left
        // under the batch size, and each event carries its metadata name/value pairs.
        return store.loadBatch(eventContext);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((AtomicReference) this.target).set(completer);
        // The label is the source followed by "-status". For example, source "Camera" gives
        // "Camera-status".
        return this.source + "-status";
    }

    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onDeviceInfoChanged((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.source);
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        // eventTimes is read from the collector in target on each call, so each Events object
        // pairs these flags with the collector's event times at that moment.
        SparseArray eventTimes = (SparseArray) LibraryInternals.field(DefaultAnalyticsCollector.class, this.target, "eventTimes");
        ((AnalyticsListener) listener).onEvents((Player) this.source, new AnalyticsListener.Events(flags, eventTimes));
    }
}
