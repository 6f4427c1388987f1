package module.dependencies;

import di.u0_2;
import di.y0_2;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import tg.r0_2;
import tg.s0_2;

public abstract class AbstractReceiverParameterDescriptor extends wg.n_2 implements tg.f0_2 {

    public static final oh.d RECEIVER_NAME = oh.d.e("<this>");

    public AbstractReceiverParameterDescriptor() {
        super(ug.h_2.a_2.a, RECEIVER_NAME);
    }

    @Override
    public final tg.f0_2 J() {
        return null;
    }

    @Override
    public final tg.f0_2 M() {
        return null;
    }

    @Override
    public final tg.f0_2 c_6(u0_2 substitutor) {
        if (substitutor.e()) return this;
        final di.x_2 type = b() instanceof tg.e_2
                ? substitutor.h(getType(), y0_2.OUT_VARIANCE)
                : substitutor.h(getType(), y0_2.INVARIANT);
        if (type == null) {
            return null;
        }
        if (type == getType()) {
            return this;
        }
        return new wg.h0_2(b(), new yh.g_2(type));
    }

    @Override
    public final tg.a_2 a() {
        return this;
    }

    @Override
    public final Collection<? extends tg.a_2> d() {
        return Collections.emptySet();
    }

    @Override
    public final boolean a0() {
        return false;
    }

    @Override
    public final di.x_2 getReturnType() {
        return getType();
    }

    @Override
    public final tg.h0_2 getSource() {
        return tg.h0_2.a;
    }

    @Override
    public final di.x_2 getType() {
        return getValue().getType();
    }

    @Override
    public final List<tg.m0_2> getTypeParameters() {
        return Collections.emptyList();
    }

    @Override
    public final List<tg.p0_2> g() {
        return Collections.emptyList();
    }

    @Override
    public final s0_2 getVisibility() {
        return r0_2.f_3;
    }

    @Override
    public final <R, D> R w(tg.l_2<R, D> visitor, D data) {
        return visitor.e(this, data);
    }
}
