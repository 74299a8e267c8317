/*
 * Submits a Runnable to the TaskExecutor's serial executor, so it runs after tasks already queued
 * there, one at a time.
 */
package work.executor;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class TaskExecutorUtils {
    public static void postToSerialExecutor(TaskExecutor taskExecutor, @NonNull Runnable expirationRunnable) {
        taskExecutor.getSerialTaskExecutor().execute(expirationRunnable);
    }
}
