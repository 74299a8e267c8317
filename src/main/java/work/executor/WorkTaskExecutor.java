/*
 * Supplies executors for WorkManager tasks. Background work goes through a SerialExecutorImpl that
 * wraps the caller's executor, and main-thread work is posted to a Handler on the main looper.
 * executeOnTaskThread routes through TaskExecutorUtils back to this object's serial executor.
 */
package work.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.work.impl.utils.SerialExecutorImpl;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.concurrent.Executor;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class WorkTaskExecutor implements TaskExecutor {

    /**
     * Bound to the main looper at construction, so posted work runs on the UI thread whichever
     * thread creates this object.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // post always queues the command, even when called from the main thread, so it never
            // runs inline.
            mainHandler.post(command);
        }
    };

    private final SerialExecutorImpl serialExecutor;

    public WorkTaskExecutor(@NonNull Executor backgroundExecutor) {
        // Tasks run one at a time in submission order on threads of the supplied executor.
        serialExecutor = new SerialExecutorImpl(backgroundExecutor);
    }

    @Override
    @NonNull
    public SerialExecutorImpl getSerialTaskExecutor() {
        return serialExecutor;
    }

    @Override
    public void executeOnTaskThread(Runnable runnable) {
        TaskExecutorUtils.postToSerialExecutor(this, runnable);
    }

    @NonNull
    @Override
    public Executor getMainThreadExecutor() {
        return mainThreadExecutor;
    }
}
