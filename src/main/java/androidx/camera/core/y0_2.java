package androidx.camera.core;

import android.database.sqlite.SQLiteDatabase;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import l1.h_2;

import m1.e_2;

import r8.a_2;

import s4.p_2;

import z4.j_2;
import z4.q_2;

/**
 * Has no type field. Each method casts target and source for its own interface, so an instance
 * works only for the interface it was built for.
 */
public final class y0_2 implements CallbackToFutureAdapter.Resolver, h_2.a_2, q_2.a_2, ListenerSet.Event,
        ListenerSet.IterationFinishedEvent {
    public final Object target;
    public final Object source;

    public y0_2(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    @Override
    public final void a(File file) {
        e_2.b worker = (e_2.b) this.target;
        m1.b loaded = (m1.b) this.source;
        a_2.h(worker, "$slave");
        a_2.h(file, "file");
        // Both fields are set before the pending runnable runs, so it sees the loaded value and
        // the file. With none pending nothing more happens.
        worker.g = loaded;
        worker.f = file;
        Runnable runnable = worker.h;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final Object apply(Object obj) {
        q_2 store = (q_2) this.target;
        p_2 eventContext = (p_2) this.source;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        List events = store.k(database, eventContext, store.f.c());
        // Other priorities only fill the room left under store.f.c(). For example, a limit of 10
        // with 7 found leaves 3 for the next priority, and the loop stops at 0.
        for (p4.b priority : p4.b.values()) {
            if (priority != eventContext.d()) {
                int remaining = store.f.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                events.addAll(store.k(database, eventContext.e(priority), remaining));
            }
        }
        HashMap metadata = new HashMap();
        StringBuilder stringBuilder = new StringBuilder("event_id IN (");
        // Produces "event_id IN (1,2,3)" with no trailing comma; an empty list gives "event_id IN
        // ()".
        for (int i = 0; i < events.size(); i++) {
            stringBuilder.append(((j_2) events.get(i)).b());
            if (i < events.size() - 1) {
                stringBuilder.append(',');
            }
        }
        stringBuilder.append(')');
        q_2.m(database.query("event_metadata", new String[]{"event_id", "name", "value"}, stringBuilder.toString(), null, null, null, null), new c.d(metadata, 4));
        // Events with metadata are replaced in place by a rebuilt event carrying the name/value
        // pairs. Others are kept, so list order is unchanged.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            j_2 event = (j_2) listIterator.next();
            if (metadata.containsKey(Long.valueOf(event.b()))) {
                s4.l_2.a_2 eventBuilder = event.a().j();
                for (q_2.b entry : (Set<q_2.b>) metadata.get(Long.valueOf(event.b()))) {
                    eventBuilder.b(entry.a, entry.b);
                }
                listIterator.set(new z4.b(event.b(), event.c(), eventBuilder.c()));
            }
        }
        return events;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return SurfaceRequest.g((AtomicReference) this.target, (String) this.source, completer);
    }

    @Override
    public final void invoke(Object listener) {
        DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.source, (AnalyticsListener) listener);
    }

    @Override
    public final void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.h0((DefaultAnalyticsCollector) this.target, (Player) this.source, (AnalyticsListener) listener, flags);
    }
}
