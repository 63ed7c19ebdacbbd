/*
 * Holds the shared schedulers: IO for blocking work, MAIN for the Android main thread, and ASYNC
 * for one thread that runs tasks in order.
 */
package rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers the SDK's streams run on.
 */
public class RxSchedulers {
    public static final Scheduler IO = Schedulers.io();
    public static final Scheduler MAIN = AndroidSchedulers.mainThread();
    public static final Scheduler ASYNC = Schedulers.single();
}
