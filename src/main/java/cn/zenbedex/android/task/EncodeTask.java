/*
 * Takes the worker's encoded bytes and passes them to TaskController.handle, doing nothing when
 * the controller has no worker.
 */
package cn.zenbedex.android.task;

import cn.zenbedex.android.shell.FMAgent;

class EncodeTask implements Runnable {

    public final TaskController controller;

    public EncodeTask(TaskController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (TaskController.getWorker(controller) == null) {
            return;
        }
        byte[] data = TaskController.getWorker(controller).encodedBytes();
        try {
            TaskController.handle(controller, data);
        } catch (Throwable e) {
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
        }
    }
}
