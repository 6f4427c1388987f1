package androidx.camera.core.impl;

import com.applovin.exoplayer2.v;

import java.util.Comparator;

/**
 * Shared comparators. d orders Config.Option values by id, and e orders formats by
 * bitrate, highest first. Any id other than 0 behaves like e.
 */
public final class o_2 implements Comparator {
    public static final o_2 d = new o_2(0);
    public static final o_2 e = new o_2(1);
    // Selects which comparison compare() performs.
    public final int c;

    public o_2(int id) {
        this.c = id;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.c) {
            case 0:
                return OptionsBundle.ID_COMPARE.compare((Config.Option) obj, (Config.Option) obj2);
            default:
                return ((v) obj2).h - ((v) obj).h;
        }
    }
}
