package com.minovik.common.core.utils.async;

import task.RunTask;
import tasks.TaskRunner;

/**
 * Runs work off the calling thread.
 */
public class Async {
    public static void execute(RunTask task) {
        TaskRunner.execute(task);
    }
}
