/*
 * Adapts one captured object, held in c, to several callback interfaces, so that a single small
 * class can stand in as a listener, continuation, resolver or critical section. Each method casts
 * c to the type it needs and then forwards to it or works on its behalf. The longest path,
 * onComplete, parses a downloaded file into tensors, renames them through Model's conversion map
 * and builds a model from them. It then pairs that model with each waiting task handler's rule
 * file. The other methods clear dropped-event rows and stamp the upload time, configure a tab,
 * store a native component, log how report enqueueing went, and tie a completer to a surface's
 * termination.
 */
package androidx.camera.core.impl;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.wrapper.LibraryInternals;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.y0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.MTensor;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.ml.Utils;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.nortaro.xfoldx.document.DocumentActivity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONArray;
import org.json.JSONObject;

public final class f implements Deferred.DeferredHandler, SynchronizationGuard.CriticalSection, Function, ListenerSet.Event,
        FileDownloadTask.Callback, CallbackToFutureAdapter.Resolver, Continuation, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The single captured object; its required type depends on which method runs, and a mismatch
     * fails with a ClassCastException at that method's cast.
     */
    public final Object c;

    public f(Object target) {
        this.c = target;
    }

    /**
     * ListenerSet calls this once per listener, and each listener gets the seek-started event with
     * the event time held in c.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onSeekStarted((AnalyticsListener.EventTime) this.c);
    }

    @Override // com.facebook.appevents.internal.FileDownloadTask.Callback
    public final void onComplete(File file) {
        // Here c must be the list of task handlers waiting for the model, and they are reached
        // only if parsing, renaming and construction all succeed.
        List<ModelManager.TaskHandler> slaves = (List) this.c;
        Intrinsics.checkNotNullParameter(slaves, "$slaves");
        Intrinsics.checkNotNullParameter(file, "file");
        Model.Companion companion = Model.Companion;
        // The file holds a little-endian header length, a JSON header mapping tensor names to shapes,
        // then the float data of each tensor in sorted name order.
        HashMap<String, MTensor> tensors = null;
        // When the crash shield has flagged Utils, parsing is skipped and tensors stays null, so
        // no model is built and no handler is called.
        if (!CrashShieldHandler.isObjectCrashing(Utils.class)) {
            try {
                InputStream inputStream = new FileInputStream(file);
                // The buffer is sized from available() and filled with readFully, which throws if
                // the stream ends first; that exception lands in the catch below and leaves
                // tensors null.
                int available = inputStream.available();
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // A file under four bytes cannot hold the header length, so it yields no tensors.
                if (available >= 4) {
                    ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = headerBuffer.getInt();
                    // offset now points at the first tensor's data; for a header length of 20, the
                    // data starts at byte 24.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        String headerText = new String(bytes, 4, headerLength, Charsets.UTF_8);
                        JSONObject header = new JSONObject(headerText);
                        JSONArray nameArray = header.names();
                        // names() returns null for an empty header object, and the exception that
                        // follows from it is caught below, leaving tensors null.
                        int count = nameArray.length();
                        String[] names = new String[count];
                        for (int i = 0; i < count; i++) {
                            names[i] = nameArray.getString(i);
                        }
                        // Offsets advance through this sorted list, so the order decides which
                        // bytes each tensor gets; for names "b" and "a", the floats for "a" are
                        // read first.
                        if (count > 1) {
                            Arrays.sort(names);
                        }
                        HashMap<String, MTensor> parsed = new HashMap<>();
                        boolean truncated = false;
                        for (String name : names) {
                            if (name == null) {
                                continue;
                            }
                            JSONArray shapeArray = header.getJSONArray(name);
                            int[] shape = new int[shapeArray.length()];
                            // size is the product of the dimensions, so shape [2, 3] gives 6
                            // floats and 24 bytes, while an empty shape leaves size at 1.
                            int size = 1;
                            for (int i = 0; i < shape.length; i++) {
                                shape[i] = shapeArray.getInt(i);
                                size *= shape[i];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // A tensor that runs past the buffer's end marks the file as
                            // truncated, and the partial map is then discarded so no model
                            // results.
                            if (end > available) {
                                truncated = true;
                                break;
                            }
                            ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            MTensor tensor = new MTensor(shape);
                            // Copies size floats, decoded little-endian, into the tensor's own
                            // data array.
                            dataBuffer.asFloatBuffer().get(tensor.getData(), 0, size);
                            parsed.put(name, tensor);
                            offset = end;
                        }
                        if (!truncated) {
                            tensors = parsed;
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed file yields no model.
            } catch (Throwable e) {
                // Throwables that are not Exceptions go to the crash shield handler under Utils;
                // tensors stays null in either case.
                CrashShieldHandler.handleThrowable(e, Utils.class);
            }
        }
        HashMap hashMap = null;
        if (tensors != null) {
            HashMap hashMap2 = new HashMap();
            Map classConvertMap;
            if (!CrashShieldHandler.isObjectCrashing(Model.class)) {
                try {
                    // The null instance makes reflection read mapping as a static field of Model.
                    classConvertMap = (Map) LibraryInternals.field(Model.class, null, "mapping");
                } catch (Throwable e) {
                    CrashShieldHandler.handleThrowable(e, Model.class);
                    classConvertMap = null;
                }
            } else {
                classConvertMap = null;
            }
            boolean complete = classConvertMap != null;
            // A name found in the conversion map is stored under its mapped value, and other names
            // keep their own. A name that maps to null drops the whole result.
            // So does a missing conversion map (the model class disabled or its mapping unread).
            for (Map.Entry<String, MTensor> entry : tensors.entrySet()) {
                String key = entry.getKey();
                if (!complete) {
                    break;
                } else if (!classConvertMap.containsKey(entry.getKey())) {
                    hashMap2.put(key, entry.getValue());
                } else {
                    String str = (String) classConvertMap.get(entry.getKey());
                    if (str == null) {
                        complete = false;
                        break;
                    }
                    hashMap2.put(str, entry.getValue());
                }
            }
            if (complete) {
                hashMap = hashMap2;
            }
        }
        Model model = null;
        if (hashMap != null) {
            try {
                // Builds the model by reflection through its constructor that takes the renamed
                // map; any exception from the lookup or the constructor leaves model null and
                // skips every handler.
                model = (Model) LibraryInternals.create(Model.class.getName(), new Class<?>[]{Map.class}, hashMap);
            } catch (Exception e) {
                // Invalid weights yield no model.
            }
        }
        if (model != null) {
            // Each slave's rule file is its use case, an underscore, its version and "_rule".
            // With no URL, or if the file already exists, the callback runs at once; otherwise the
            // file is fetched from the URL first.
            for (ModelManager.TaskHandler slave : slaves) {
                StringBuilder sb = new StringBuilder();
                sb.append(slave.getUseCase());
                sb.append('_');
                // For use case "X" and version 3 this gives "X_3_rule", placed in the ML
                // directory.
                String fileName = sb.append(slave.getVersionId()).append("_rule").toString();
                String url = slave.getRuleUri();
                // Each handler gets its own callback, bound to that handler and the shared model,
                // and the callback receives the rule file whether it was already present or
                // downloaded.
                y0_2 callback = new y0_2(slave, model);
                File ruleFile = new File(Utils.getMlDir(), fileName);
                if (url == null || ruleFile.exists()) {
                    callback.onComplete(ruleFile);
                } else {
                    // The URL and destination go to the task's constructor, so execute is started
                    // with an empty argument array.
                    new FileDownloadTask(url, ruleFile, callback).execute(new String[0]);
                }
            }
        }
    }

    /**
     * Deletes every row of log_event_dropped, then sets last_metrics_upload_ms to the value of
     * this$0's wall clock.
     */
    @Override // java.util.function.Function, standing for SQLiteEventStore's package-private Function
    public final Object apply(Object obj) {
        SQLiteEventStore this$0 = (SQLiteEventStore) this.c;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        Objects.requireNonNull(this$0);
        // wallClock is private to SQLiteEventStore, so it is read by reflection from the store
        // held in c.
        Clock wallClock = (Clock) LibraryInternals.field(SQLiteEventStore.class, this$0, "wallClock");
        // Both statements run on the database passed in by the caller, the delete before the
        // timestamp update.
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + wallClock.getTime()).execute();
        return null;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        DocumentActivity this$0 = (DocumentActivity) this.c;
        int defaultPosition = DocumentActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // How each tab looks for its position is left entirely to the activity's configureTab.
        this$0.configureTab(tab, position);
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        // c is the proxy whose deferred native component has just been provided.
        CrashlyticsNativeComponentDeferredProxy this$0 = (CrashlyticsNativeComponentDeferredProxy) this.c;
        Objects.requireNonNull(this$0);
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's value is stored in availableNativeComponent with set, replacing whatever it
        // held.
        AtomicReference available = (AtomicReference) LibraryInternals.field(
                CrashlyticsNativeComponentDeferredProxy.class, this$0, "availableNativeComponent");
        // provider.get() is called only now that the component is available, so the stored value
        // is the component itself rather than its provider.
        available.set((CrashlyticsNativeComponent) provider.get());
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Objects.requireNonNull((SessionReportingCoordinator) this.c);
        // A successful enqueue returns TRUE even when the report file cannot be deleted, so FALSE
        // means only that enqueueing failed.
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
            Logger logger = Logger.getLogger();
            StringBuilder enqueuedMessage = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            enqueuedMessage.append(report.getSessionId());
            logger.d(enqueuedMessage.toString());
            File reportFile = report.getReportFile();
            // Once enqueued, the report file is deleted; a failed delete is logged as a warning
            // but does not change the result.
            if (reportFile.delete()) {
                StringBuilder deletedMessage = new StringBuilder("Deleted report file: ");
                deletedMessage.append(reportFile.getPath());
                logger.d(deletedMessage.toString());
                return Boolean.TRUE;
            }
            StringBuilder failedMessage = new StringBuilder("Crashlytics could not delete report file: ");
            failedMessage.append(reportFile.getPath());
            logger.w(failedMessage.toString(), null);
            return Boolean.TRUE;
        }
        // The task's exception is attached to the warning as its cause.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // The completer completes when the surface has terminated.
        Futures.propagate(((DeferrableSurface) this.c).getTerminationFuture(), completer);
        // The returned string is the tag that CallbackToFutureAdapter uses to describe the future,
        // and it includes the surface's toString.
        return "DeferrableSurface-termination(" + this.c + ")";
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Runs the store's cleanUp inside the guard's critical section and returns whatever it
        // returns.
        return ((EventStore) this.c).cleanUp();
    }
}
