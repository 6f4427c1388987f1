package androidx.camera.core.impl;

import a5.b;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.exoplayer2.e.a_2;
import com.applovin.exoplayer2.e.p_2;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;

import y6.c_2;

/**
 * Holds one target and forwards each interface method to it. Each method casts c to a different
 * type, so only the method that matches the target's type may be called.
 */
public final class e_2 implements CallbackToFutureAdapter.Resolver, a_2.d, b.a_2, CacheWriter.ProgressListener, y6.b {
    public final Object c;

    public e_2(Object target) {
        this.c = target;
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public final void onProgress(long total, long cached, long added) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.c, total, cached, added);
    }

    @Override // com.applovin.exoplayer2.e.a_2.d
    public final long timeUsToTargetTime(long timeUs) {
        return ((p_2) this.c).a(timeUs);
    }

    @Override // a5.b.a_2
    public final Object execute() {
        return ((z4.c_2) this.c).e();
    }

    @Override // y6.b
    public final void a(y6.a_2 callback) {
        v6.a_2 this$0 = (v6.a_2) this.c;
        synchronized (this$0) {
            // The callback is recorded in c only while b is still a c_2, but it is passed to b in
            // every case, all under the same lock.
            if (this$0.b instanceof c_2) {
                this$0.c.add(callback);
            }
            this$0.b.a(callback);
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CameraRepository.a((CameraRepository) this.c, completer);
    }
}
