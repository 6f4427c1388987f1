package builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import binding.Binder;

/**
 * Names the {@link Binder} implementation for the annotated type.
 */
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BindingType {

    // No default, so every use of the annotation must name a Binder class.
    Class<? extends Binder> value();

}
