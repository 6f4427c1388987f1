package app.wrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads fields and calls methods and constructors that a library keeps private or package-private.
 * The merged lambda classes here and in androidx.camera.core were lifted out of those libraries, and some of them have no
 * public call that does the same work.
 */
public final class LibraryInternals {
  private LibraryInternals() {
  }

  /** The value of the named field, declared by the owner's class or one of its superclasses. */
  public static Object field(Object owner, String name) {
    for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
      } catch (NoSuchFieldException e) {
        // Declared further up.
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    throw new IllegalStateException(owner.getClass().getName() + " has no field " + name);
  }

  /** The value of the named field that type declares, read from owner (null for a static field). */
  public static Object field(Class<?> type, Object owner, String name) {
    try {
      Field field = type.getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Calls the named method that type declares, on owner (null for a static method). */
  public static Object call(Class<?> type, Object owner, String name, Class<?>[] parameterTypes,
      Object... args) {
    try {
      Method method = type.getDeclaredMethod(name, parameterTypes);
      method.setAccessible(true);
      return method.invoke(owner, args);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** A new instance of the named class, made with its constructor of the given parameter types. */
  public static Object create(String className, Class<?>[] parameterTypes, Object... args) {
    try {
      Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(parameterTypes);
      constructor.setAccessible(true);
      return constructor.newInstance(args);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getCause());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  // What the called member threw goes on unchanged, checked exceptions included.
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
