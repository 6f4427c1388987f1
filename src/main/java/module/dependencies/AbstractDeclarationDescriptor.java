package module.dependencies;

import di.s0_2;
import di.u0_2;
import di.v0_2;

public abstract class AbstractDeclarationDescriptor implements tg.e_2 {

    public final oh.d fqName;
    public final ci.h_2<di.d0_2> moduleLazy;
    public final ci.h_2<xh.i_2> memberScopeLazy;
    public final ci.h_2<tg.f0_2> typeConstructorLazy;

    public AbstractDeclarationDescriptor(ci.j_2 storageManager, oh.d fqName) {
        this.fqName = fqName;
        this.moduleLazy = storageManager.c(new fg.a_2() {
            @Override
            public Object invoke() {
                return v0_2.g(AbstractDeclarationDescriptor.this, AbstractDeclarationDescriptor.this.S());
            }
        });

        memberScopeLazy = storageManager.c(new fg.a_2() {
            @Override
            public Object invoke() {
                return new xh.g_2(AbstractDeclarationDescriptor.this.S());
            }
        });

        typeConstructorLazy = storageManager.c(new fg.a_2() {
            @Override
            public Object invoke() {
                return new wg.t_2(AbstractDeclarationDescriptor.this);
            }
        });
    }

    @Override
    public final di.d0_2 n() {
        return (di.d0_2) ((ci.b.h_2) moduleLazy).invoke();
    }

    @Override
    public final oh.d getName() {
        return fqName;
    }

    @Override
    public final tg.f0_2 A0() {
        return (tg.f0_2) ((ci.b.h_2) typeConstructorLazy).invoke();
    }

    @Override
    public final tg.e_2 a() {
        return this;
    }

    public tg.e_2 substituteDescriptor(u0_2 substitutor) {
        if (substitutor.e()) {
            return this;
        }
        return new wg.v_2(this, substitutor);
    }

    @Override
    public xh.i_2 e0(s0_2 typeSubstitution) {
        if (typeSubstitution.e()) return S();

        u0_2 substitutor = new u0_2(typeSubstitution);
        return new xh.m_2(S(), substitutor);
    }

    @Override
    public xh.i_2 Q() {
        return (xh.i_2) ((ci.b.h_2) memberScopeLazy).invoke();
    }

    @Override
    public tg.k_2 c_6(u0_2 substitutor) {
        return substituteDescriptor(substitutor);
    }

    @Override
    public final <R, D> R w(tg.l_2<R, D> visitor, D data) {
        return visitor.k(this, data);
    }
}
