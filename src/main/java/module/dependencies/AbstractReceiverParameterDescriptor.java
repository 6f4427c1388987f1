/*
 * Base for the implicit receiver parameter, named with the special name <this> and carrying no
 * annotations. Its type is read from the receiver value returned by getValue(), and its return
 * type is that same type. It declares no receivers, type or value parameters or overridden
 * descriptors of its own, has no source element, has LOCAL visibility and reports itself as its
 * original. substitute builds a new descriptor only when the receiver type actually changes.
 */
package module.dependencies;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.TransientReceiver;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class AbstractReceiverParameterDescriptor extends DeclarationDescriptorImpl implements ReceiverParameterDescriptor {

    public static final Name RECEIVER_NAME = Name.special("<this>");

    public AbstractReceiverParameterDescriptor() {
        super(Annotations.Companion.getEMPTY(), RECEIVER_NAME);
    }

    @Override
    public final ReceiverParameterDescriptor getExtensionReceiverParameter() {
        return null;
    }

    @Override
    public final ReceiverParameterDescriptor getDispatchReceiverParameter() {
        return null;
    }

    @Override
    public final ReceiverParameterDescriptor substitute(TypeSubstitutor substitutor) {
        // An empty substitutor returns this without touching the type.
        if (substitutor.isEmpty()) return this;
        // A receiver whose containing declaration is a class is substituted with OUT variance; for
        // any other containing declaration the type is substituted invariantly.
        final KotlinType type = getContainingDeclaration() instanceof ClassDescriptor
                ? substitutor.substitute(getType(), Variance.OUT_VARIANCE)
                : substitutor.substitute(getType(), Variance.INVARIANT);
        // A null result from the substitutor is passed on as null, so callers must handle a
        // receiver that could not be substituted.
        if (type == null) {
            return null;
        }
        // Reference comparison: when the substitutor hands back the same type object, this
        // descriptor is reused instead of allocating a copy.
        if (type == getType()) {
            return this;
        }
        // The new descriptor keeps the containing declaration and annotations but holds the
        // substituted type in a TransientReceiver.
        return new ReceiverParameterDescriptorImpl(getContainingDeclaration(), new TransientReceiver(type), getAnnotations());
    }

    @Override
    public final ParameterDescriptor getOriginal() {
        return this;
    }

    @Override
    public final Collection<? extends CallableDescriptor> getOverriddenDescriptors() {
        return Collections.emptySet();
    }

    @Override
    public final boolean hasSynthesizedParameterNames() {
        return false;
    }

    @Override
    public final KotlinType getReturnType() {
        return getType();
    }

    @Override
    public final SourceElement getSource() {
        return SourceElement.NO_SOURCE;
    }

    @Override
    public final KotlinType getType() {
        return getValue().getType();
    }

    @Override
    public final List<TypeParameterDescriptor> getTypeParameters() {
        return Collections.emptyList();
    }

    @Override
    public final List<ValueParameterDescriptor> getValueParameters() {
        return Collections.emptyList();
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        return DescriptorVisibilities.LOCAL;
    }

    @Override
    public final <R, D> R accept(DeclarationDescriptorVisitor<R, D> visitor, D data) {
        return visitor.visitReceiverParameterDescriptor(this, data);
    }
}
