package builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import app.applist.FolderFragment;

/**
 * Names a {@link FolderFragment} type for the annotated type; defaults to the base type.
 */
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderType {

    // Left unset, the annotated type maps to FolderFragment itself rather than a subtype.
    Class<? extends FolderFragment> value() default FolderFragment.class;

}
