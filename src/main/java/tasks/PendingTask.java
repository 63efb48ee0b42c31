package tasks;

/** A task that has not completed yet. */
public interface PendingTask {}
