package app.di;

/**
 * Represents the progress of a running task
 */
public enum TaskState {

    /**
     * Task is still in progress
     */
    InProgress,

    /**
     * Task is completed
     */
    Complete;
}
