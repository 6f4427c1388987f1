/*
 * Type parameter descriptor base that fixes the annotations to empty and passes
 * SupertypeLoopChecker.EMPTY as its loop checker, leaving all other behavior to the library
 * superclass.
 */
package module.dependencies;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class AbstractTypeParameterDescriptor extends kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor {

    public AbstractTypeParameterDescriptor(
            StorageManager storageManager,
            DeclarationDescriptor containingDeclaration,
            Name name,
            Variance variance,
            boolean isReified,
            int index,
            SourceElement source
    ) {
        super(
                storageManager, containingDeclaration, Annotations.Companion.getEMPTY(), name, variance,
                isReified, index, source, SupertypeLoopChecker.EMPTY.INSTANCE);
    }

    @Override
    public final String toString() {
        // Renders the parameter as it would be declared: an invariant, non-reified T prints "T",
        // while a reified parameter with another variance prints "reified ", the variance's text
        // and a space, then the name.
        return String.format(
                "%s%s%s",
                isReified() ? "reified " : "",
                getVariance() == Variance.INVARIANT ? "" : getVariance() + " ",
                getName()
        );
    }
}
