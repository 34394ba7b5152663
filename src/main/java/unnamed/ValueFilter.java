/*
 * Single-method predicate deciding whether a value of type T matches.
 */
package unnamed;

public interface ValueFilter<T> {
    boolean matches(T obj);
}
