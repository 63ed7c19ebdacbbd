package app.keyed;

import io.reactivex.j_2;

import annotation.NonNull2;

public abstract class KeyedObservable<K, T> extends j_2<T> {

    public final K key;

    /**
     * The key is stored as given and exposed unchanged by getKey.
     */
    public KeyedObservable(@NonNull2 K key) {
        this.key = key;
    }

    @NonNull2
    public K getKey() {
        return key;
    }
}
