package androidx.camera.core.impl;

import app.wrapper.AppLovinPlayer;
import app.wrapper.LibraryInternals;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;

/**
 * Holds one target and forwards each interface method to it. Each method casts c to a different
 * type, so only the method that matches the target's type may be called.
 */
public final class e_2 implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection,
        CacheWriter.ProgressListener, BreadcrumbSource {
    public final Object c;

    public e_2(Object target) {
        this.c = target;
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheWriter.ProgressListener
    public final void onProgress(long total, long cached, long added) {
        LibraryInternals.call(ProgressiveDownloader.class, this.c, "onProgress",
                new Class<?>[]{long.class, long.class, long.class}, total, cached, added);
    }

    // The shape of AppLovin's seek timestamp converter (com.applovin.exoplayer2.e.a.d), which its
    // seeker keeps protected.
    public final long timeUsToTargetTime(long timeUs) {
        return AppLovinPlayer.flacSampleNumber(this.c, timeUs);
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        return ((ClientHealthMetricsStore) this.c).loadClientMetrics();
    }

    @Override // com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
    public final void registerBreadcrumbHandler(BreadcrumbHandler callback) {
        AnalyticsDeferredProxy this$0 = (AnalyticsDeferredProxy) this.c;
        // The proxy's deferred source records the callback while its source is still the disabled
        // one, and passes it to the source in every case, all under the proxy's lock.
        this$0.getDeferredBreadcrumbSource().registerBreadcrumbHandler(callback);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Deinitialising the repository releases all its cameras; the completer completes when that
        // is done.
        Futures.propagate(((CameraRepository) this.c).deinit(), completer);
        return "CameraRepository-deinit";
    }
}
