package cn.zenbedex.android.task;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.zenbedex.android.job.Job;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.FingerprintService;

/**
 * Runs the jobs in parallel on the worker, waits for all of them, then encodes what they
 * collected and hands it to the fingerprint service.
 */
public class TaskController {

    /** Shared by the jobs and the tasks they start; daemon threads that end when idle. */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "fm-task");
        thread.setDaemon(true);
        return thread;
    });

    private final JobWorker worker;
    private final String env;
    private final FMAgent.FMCallback callback;

    public TaskController(Context context, String env, FMAgent.FMCallback callback) {
        this.worker = new JobWorker(context);
        this.env = env;
        this.callback = callback;
    }

    static JobWorker getWorker(TaskController controller) {
        return controller.worker;
    }

    static void handle(TaskController controller, byte[] data) {
        String blackBox = FingerprintService.register(controller.env, data);
        FMAgent.mStatus = FMAgent.STATUS_SUCCESS;
        controller.callback.onEvent(blackBox);
    }

    public void start(List<Job> jobs) {
        EXECUTOR.execute(() -> {
            CountDownLatch latch = new CountDownLatch(jobs.size());
            for (Job job : jobs) {
                EXECUTOR.execute(new EncodeLatchTask(this, job, latch));
            }
            try {
                latch.await();
            } catch (InterruptedException e) {
                FMAgent.mStatus = FMAgent.STATUS_FAILED;
                return;
            }
            new EncodeTask(this).run();
        });
    }
}
