package tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The tasks' background executor: runs each command off the calling thread, one after another.
 */
public final class BackgroundExecutor implements Executor {

    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    @Override
    public final void execute(Runnable command) {
        worker.execute(command);
    }
}
