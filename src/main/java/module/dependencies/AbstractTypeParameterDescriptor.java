package module.dependencies;

import di.y0_2;

public abstract class AbstractTypeParameterDescriptor extends wg.i_2 {

    public AbstractTypeParameterDescriptor(
            ci.j_2 storageManager,
            tg.j_2 containingDeclaration,
            oh.d name,
            y0_2 variance,
            boolean isReified,
            int index,
            tg.k0_2 source
    ) {
        super(
                storageManager, containingDeclaration, ug.h_2.a_2.a, name, variance,
                isReified, index, source);
    }

    @Override
    public final String toString() {
        return String.format(
                "%s%s%s",
                f_3 ? "reified " : "",
                e == y0_2.INVARIANT ? "" : e + " ",
                b_3
        );
    }
}
