package util;

/**
 * Reads and writes one value kept elsewhere.
 */
public interface ValueHolder<T> {
    T get();

    void set(T value);
}
