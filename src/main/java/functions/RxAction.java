package functions;

import io.reactivex.functions.Action;

/**
 * An RxJava action.
 */
public interface RxAction extends Action {
}
