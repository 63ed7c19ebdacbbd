package functions;

import io.reactivex.functions.Consumer;

/**
 * An RxJava consumer.
 */
public interface RxConsumer<T> extends Consumer<T> {
}
