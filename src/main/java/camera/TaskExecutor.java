package camera;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * Runs the ID scanner's camera work in order, on a thread of its own.
 */
public class TaskExecutor implements Executor {
    private final Handler handler;

    public TaskExecutor(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
