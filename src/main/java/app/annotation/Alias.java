package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names under which the annotated field or method is known.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Alias {

  /**
   * Determines the preferred alias bearing name of the annotated element.
   */
  String value();

  /**
   * Represents the supplementary aliases the annotated element can be called by.
   */
  String[] alternate() default {};

}
