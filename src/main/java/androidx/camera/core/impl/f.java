package androidx.camera.core.impl;

import a5.b;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.camera.core.y0_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.c_2;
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

import m1.g_2;

import org.json.JSONArray;
import org.json.JSONObject;

import p7.a_2;

import z4.d;
import z4.q_2;

import z6.g0_2;
import z6.y_2;

/**
 * Holds one target and forwards each interface method to it. Each method casts c to its own type,
 * so only the method that matches the target may be called.
 */
public final class f implements a_2.a_3, b.a_2, q_2.a_2, ListenerSet.Event, l1.h_2.a_2, CallbackToFutureAdapter.Resolver, Continuation, c_2.b {
    public final Object c;

    public f(Object target) {
        this.c = target;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.G((AnalyticsListener.EventTime) this.c, (AnalyticsListener) obj);
    }

    @Override // l1.h_2.a_2
    public final void a(File file) {
        List<m1.e_2.b> slaves = (List) this.c;
        r8.a_2.h(slaves, "$slaves");
        r8.a_2.h(file, "file");
        m1.b.a_2 companion = m1.b.m;
        // The file holds a little-endian header length, a JSON header mapping tensor names to shapes,
        // then the float data of each tensor in sorted name order.
        HashMap<String, m1.a_2> tensors = null;
        if (!v1.a_2.b(g_2.class)) {
            try {
                // available() is taken as the file length, and the whole file is read into memory
                // at once.
                InputStream inputStream = new FileInputStream(file);
                int available = inputStream.available();
                DataInputStream dataInputStream = new DataInputStream(inputStream);
                byte[] bytes = new byte[available];
                dataInputStream.readFully(bytes);
                dataInputStream.close();
                // A file shorter than 4 bytes, or one whose header length runs past the end,
                // yields no tensors.
                if (available >= 4) {
                    ByteBuffer headerBuffer = ByteBuffer.wrap(bytes, 0, 4);
                    headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = headerBuffer.getInt();
                    // Tensor data starts right after the 4-byte length and the header. For
                    // example, headerLength 100 puts the first tensor at byte 104.
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        String headerText = new String(bytes, 4, headerLength, ni.a_2.a);
                        JSONObject header = new JSONObject(headerText);
                        JSONArray nameArray = header.names();
                        int count = nameArray.length();
                        String[] names = new String[count];
                        for (int i = 0; i < count; i++) {
                            names[i] = nameArray.getString(i);
                        }
                        // Sorting fixes the order in which tensor data is read, so the key order
                        // in the JSON text does not matter.
                        if (count > 1) {
                            Arrays.sort(names);
                        }
                        HashMap<String, m1.a_2> parsed = new HashMap<>();
                        boolean truncated = false;
                        for (String name : names) {
                            if (name == null) {
                                continue;
                            }
                            JSONArray shapeArray = header.getJSONArray(name);
                            int[] shape = new int[shapeArray.length()];
                            // The float count is the product of the dimensions, at 4 bytes each.
                            // For example, shape [3, 4] gives 12 floats and 48 bytes.
                            int size = 1;
                            for (int i = 0; i < shape.length; i++) {
                                shape[i] = shapeArray.getInt(i);
                                size *= shape[i];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // If any tensor runs past the end, the whole map is dropped rather
                            // than kept partly filled.
                            if (end > available) {
                                truncated = true;
                                break;
                            }
                            ByteBuffer dataBuffer = ByteBuffer.wrap(bytes, offset, byteCount);
                            dataBuffer.order(ByteOrder.LITTLE_ENDIAN);
                            m1.a_2 tensor = new m1.a_2(shape);
                            dataBuffer.asFloatBuffer().get(tensor.c, 0, size);
                            parsed.put(name, tensor);
                            // Each tensor's data starts where the previous one ended.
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
                v1.a_2.a(e, g_2.class);
            }
        }
        HashMap hashMap = null;
        if (tensors != null) {
            HashMap hashMap2 = new HashMap();
            Map classConvertMap;
            if (!v1.a_2.b(m1.b.class)) {
                try {
                    classConvertMap = m1.b.n;
                } catch (Throwable e) {
                    v1.a_2.a(e, m1.b.class);
                    classConvertMap = null;
                }
            } else {
                classConvertMap = null;
            }
            boolean complete = true;
            // A name found in the conversion map is stored under its mapped value, and other names
            // keep their own. A name that maps to null drops the whole result.
            for (Map.Entry<String, m1.a_2> entry : tensors.entrySet()) {
                String key = entry.getKey();
                if (!classConvertMap.containsKey(entry.getKey())) {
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
        m1.b model = null;
        // The model is built only if every tensor was read and renamed. If construction throws,
        // there is no model and no rule files are handled.
        if (hashMap != null) {
            try {
                model = new m1.b(hashMap, null);
            } catch (Exception e) {
                // Invalid weights yield no model.
            }
        }
        if (model != null) {
            // Each slave's rule file is named from slave.a, an underscore, slave.d and "_rule".
            // With no URL, or if the file already exists, the callback runs at once; otherwise the
            // file is fetched from the URL first.
            for (m1.e_2.b slave : slaves) {
                StringBuilder sb = new StringBuilder();
                sb.append(slave.a);
                sb.append('_');
                String fileName = android.support.v4.media.c_2.b(sb, slave.d, "_rule");
                String url = slave.c;
                y0_2 callback = new y0_2(slave, model);
                File ruleFile = new File(g_2.a(), fileName);
                if (url == null || ruleFile.exists()) {
                    callback.a(ruleFile);
                } else {
                    new l1.h_2(url, ruleFile, callback).execute(new String[0]);
                }
            }
        }
    }

    /**
     * Deletes every row of log_event_dropped, then sets last_metrics_upload_ms to the value of
     * this$0.d.a().
     */
    @Override // z4.q_2.a_2
    public final Object apply(Object obj) {
        p4.a_2 defaultValue;
        q_2 this$0 = (q_2) this.c;
        SQLiteDatabase db = (SQLiteDatabase) obj;
        defaultValue = q_2.h;
        Objects.requireNonNull(this$0);
        db.compileStatement("DELETE FROM log_event_dropped").execute();
        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + this$0.d.a()).execute();
        return null;
    }

    @Override // com.google.android.material.tabs.c_2.b
    public final void b(TabLayout.g_2 tab, int position) {
        DocumentActivity this$0 = (DocumentActivity) this.c;
        int defaultPosition = DocumentActivity.DEFAULT_POSITION;
        r8.a_2.h(this$0, "this$0");
        // position indexes tabTitleResIds directly, so it must be less than that array's length.
        String title = this$0.getString(this$0.tabTitleResIds[position].intValue());
        tab.e(title);
    }

    @Override // p7.a_2.a_3
    public final void c(p7.b provider) {
        w6.c_2 this$0 = (w6.c_2) this.c;
        Objects.requireNonNull(this$0);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provider's value is stored in b with set, replacing whatever it held.
        this$0.b.set((w6.a_2) provider.get());
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        Objects.requireNonNull((g0_2) this.c);
        // Returns TRUE whenever the report was enqueued, even if its file cannot be deleted.
        // Returns FALSE only when the task itself failed.
        if (task.isSuccessful()) {
            y_2 report = (y_2) task.getResult();
            k1.a_2 logger = k1.a_2.f;
            StringBuilder enqueuedMessage = android.support.v4.media.e_2.d("Crashlytics report successfully enqueued to DataTransport: ");
            enqueuedMessage.append(report.c());
            logger.d(enqueuedMessage.toString());
            File reportFile = report.b();
            if (reportFile.delete()) {
                StringBuilder deletedMessage = android.support.v4.media.e_2.d("Deleted report file: ");
                deletedMessage.append(reportFile.getPath());
                logger.d(deletedMessage.toString());
                return Boolean.TRUE;
            }
            StringBuilder failedMessage = android.support.v4.media.e_2.d("Crashlytics could not delete report file: ");
            failedMessage.append(reportFile.getPath());
            logger.h(failedMessage.toString(), null);
            return Boolean.TRUE;
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.FALSE;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DeferrableSurface.b((DeferrableSurface) this.c, completer);
    }

    @Override // a5.b.a_2
    public final Object execute() {
        return ((d) this.c).y();
    }
}
