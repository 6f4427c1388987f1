/*
 * Base for class descriptors that are identified by a given name and compute their default type,
 * inner-classes scope and this-receiver lazily through the supplied StorageManager. Each lazy
 * value is built from the unsubstituted member scope or from this descriptor itself, so that work
 * waits until it is first asked for. Substitution has two paths: an empty substitutor or
 * substitution returns this descriptor or its plain member scope, and anything else wraps them in
 * substituting views. Visitors are dispatched to visitClassDescriptor.
 */
package module.dependencies;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorVisitor;
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyClassReceiverParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazySubstitutingClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.InnerClassesScopeWrapper;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.SubstitutingScope;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public abstract class AbstractDeclarationDescriptor extends ModuleAwareClassDescriptor {

    /**
     * Returned as-is by getName, so whatever Name the caller passes is the name reported for this
     * class.
     */
    public final Name fqName;
    public final NotNullLazyValue<SimpleType> defaultType;
    public final NotNullLazyValue<MemberScope> innerClassesScope;
    public final NotNullLazyValue<ReceiverParameterDescriptor> thisAsReceiverParameter;

    public AbstractDeclarationDescriptor(StorageManager storageManager, Name fqName) {
        this.fqName = fqName;
        // Deferred, so getUnsubstitutedMemberScope is not called while this constructor is still
        // running.
        this.defaultType = storageManager.createLazyValue(new Function0<SimpleType>() {
            @Override
            public SimpleType invoke() {
                // A refined view of this class has the same default type.
                return TypeUtils.makeUnsubstitutedType(AbstractDeclarationDescriptor.this, AbstractDeclarationDescriptor.this.getUnsubstitutedMemberScope(),
                        new Function1<KotlinTypeRefiner, SimpleType>() {
                            @Override
                            public SimpleType invoke(KotlinTypeRefiner refiner) {
                                // Calls back into the same lazy value, so every refiner gets the
                                // one cached default type.
                                return getDefaultType();
                            }
                        });
            }
        });

        innerClassesScope = storageManager.createLazyValue(new Function0<MemberScope>() {
            @Override
            public MemberScope invoke() {
                return new InnerClassesScopeWrapper(AbstractDeclarationDescriptor.this.getUnsubstitutedMemberScope());
            }
        });

        thisAsReceiverParameter = storageManager.createLazyValue(new Function0<ReceiverParameterDescriptor>() {
            @Override
            public ReceiverParameterDescriptor invoke() {
                // Created once and then shared by every call to getThisAsReceiverParameter.
                return new LazyClassReceiverParameterDescriptor(AbstractDeclarationDescriptor.this);
            }
        });
    }

    @Override
    public final SimpleType getDefaultType() {
        return defaultType.invoke();
    }

    @Override
    public final Name getName() {
        return fqName;
    }

    @Override
    public final ReceiverParameterDescriptor getThisAsReceiverParameter() {
        return thisAsReceiverParameter.invoke();
    }

    @Override
    public final ClassDescriptor getOriginal() {
        return this;
    }

    /**
     * An empty substitutor returns this same instance; otherwise the result is a
     * LazySubstitutingClassDescriptor built around this descriptor and the substitutor.
     */
    public ClassDescriptor substituteDescriptor(TypeSubstitutor substitutor) {
        if (substitutor.isEmpty()) {
            return this;
        }
        return new LazySubstitutingClassDescriptor(this, substitutor);
    }

    @Override
    public MemberScope getMemberScope(TypeSubstitution typeSubstitution) {
        // Same short-cut as substituteDescriptor: no substitution gives the plain member scope,
        // otherwise a SubstitutingScope over it with a fresh TypeSubstitutor.
        if (typeSubstitution.isEmpty()) return getUnsubstitutedMemberScope();

        TypeSubstitutor substitutor = TypeSubstitutor.create(typeSubstitution);
        return new SubstitutingScope(getUnsubstitutedMemberScope(), substitutor);
    }

    @Override
    public MemberScope getUnsubstitutedInnerClassesScope() {
        return innerClassesScope.invoke();
    }

    @Override
    public ClassDescriptor substitute(TypeSubstitutor substitutor) {
        return substituteDescriptor(substitutor);
    }

    @Override
    public final <R, D> R accept(DeclarationDescriptorVisitor<R, D> visitor, D data) {
        return visitor.visitClassDescriptor(this, data);
    }
}
