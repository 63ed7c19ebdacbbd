/*
 * Maps an entity of type T to a String key.
 */
package app.keys;

public interface KeyExtractor<T> {
    String toKey(T entity);
}
