/*
 * An RxJava Observable base that also carries a key, fixed at construction and returned by getKey.
 */
package app.keyed;

import io.reactivex.Observable;

import androidx.annotation.NonNull;

public abstract class KeyedObservable<K, T> extends Observable<T> {

    public final K key;

    public KeyedObservable(@NonNull K key) {
        this.key = key;
    }

    @NonNull
    public K getKey() {
        return key;
    }
}
