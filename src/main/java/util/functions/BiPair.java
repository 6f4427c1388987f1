/*
 * Marker interface with two type parameters and no methods.
 */
package util.functions;

public interface BiPair<T1, T2> {
}
