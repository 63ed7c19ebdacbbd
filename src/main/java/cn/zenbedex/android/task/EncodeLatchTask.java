/*
 * Hands one Job to the controller's worker, then counts down a latch so that a thread waiting on
 * it resumes after execute returns.
 */
package cn.zenbedex.android.task;

import cn.zenbedex.android.job.Job;

import java.util.concurrent.CountDownLatch;

class EncodeLatchTask implements Runnable {

    public final TaskController controller;

    public final Job task;

    public final CountDownLatch latch;

    public EncodeLatchTask(TaskController controller, Job task, CountDownLatch latch) {
        this.controller = controller;
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void run() {
        TaskController.getWorker(controller).execute(task);
        latch.countDown();
    }
}
