/*
 * Consumer whose accept may throw any checked Exception to its caller.
 */
package util.functions;

public interface ThrowingConsumer<T> {

    public void accept(T value) throws Exception;
}
