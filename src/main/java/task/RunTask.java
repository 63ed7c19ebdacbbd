package task;

/**
 * A unit of background work: run calls doRun.
 */
public abstract class RunTask implements Runnable {
    public abstract void doRun();

    @Override
    public void run() {
        doRun();
    }
}
