/*
 * Loads a class by name, creates it with its no-argument constructor and returns it as a
 * GlideModule, turning each failure into an unchecked exception.
 */
package glide.module;

import java.lang.reflect.InvocationTargetException;

/**
 * Loads a {@link GlideModule} implementation by class name through reflection.
 */
@Deprecated
public final class GlideModuleLoader {

  /**
   * Instantiates the named class and checks that it is a {@link GlideModule}.
   */
  public static GlideModule loadModule(String className) {
    Class<?> clazz;
    Object module;
    try {
      clazz = Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
    }
    try {
      // Needs an accessible no-argument constructor; each reflective failure goes to
      // reportLoadError, which always throws, so the following throw null is never reached.
      module = clazz.getDeclaredConstructor().newInstance();
    } catch (InstantiationException e) {
      reportLoadError(clazz, e);
      throw null;
    } catch (IllegalAccessException e) {
      reportLoadError(clazz, e);
      throw null;
    } catch (NoSuchMethodException e) {
      reportLoadError(clazz, e);
      throw null;
    } catch (InvocationTargetException e) {
      reportLoadError(clazz, e);
      throw null;
    }
    // A class that loads and instantiates but is not a GlideModule fails here rather than with a
    // ClassCastException.
    if (!(module instanceof GlideModule)) {
      throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    return ((GlideModule) module);
  }

  public static void reportLoadError(Class<?> clazz, Exception e) {
    throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
  }

}
