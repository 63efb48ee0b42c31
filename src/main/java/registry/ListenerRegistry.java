package registry;

import java.util.ArrayList;
import java.util.List;

import tasks.TaskListener;

/** The listeners registered for a task. */
public class ListenerRegistry {
    public final List<TaskListener> listeners = new ArrayList<>();
}
