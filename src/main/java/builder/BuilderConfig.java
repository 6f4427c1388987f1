package builder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Holds the build method name and the "with" prefix for the annotated type.
 */
@Target({ElementType.ANNOTATION_TYPE, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface BuilderConfig {

    // Name of the method that finishes building.
    String buildMethodName() default "build";

    /** Defaults to "with". */
    String withPrefix() default "with";

    // Copies both annotation values into fields so callers can read them without calling the
    // annotation methods.
    final class Names {
        public final String buildMethodName;
        public final String withPrefix;

        public Names(BuilderConfig config) {
            this.buildMethodName = config.buildMethodName();
            this.withPrefix = config.withPrefix();
        }
    }
}
