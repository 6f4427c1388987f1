package androidx.camera.core.impl;

import com.applovin.exoplayer2.j.b;
import com.applovin.exoplayer2.v_2;

import java.util.Comparator;

/**
 * Shared comparators. d orders Config.Option values through OptionsBundle.a, and e orders v_2
 * values through b.b. Any id other than 0 behaves like e.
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
                return OptionsBundle.a((Config.Option) obj, (Config.Option) obj2);
            default:
                return b.b((v_2) obj, (v_2) obj2);
        }
    }
}
