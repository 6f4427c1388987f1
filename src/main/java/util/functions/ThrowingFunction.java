/*
 * Function from T to R whose apply may throw checked exceptions.
 */
package util.functions;

public interface ThrowingFunction<T, R> {

    R apply(T value) throws Exception;
}
