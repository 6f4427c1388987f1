/*
 * Predicate on T whose test may throw any checked Exception.
 */
package util.functions;

public interface ThrowingPredicate<T> {

    public boolean test(T value) throws Exception;
}
