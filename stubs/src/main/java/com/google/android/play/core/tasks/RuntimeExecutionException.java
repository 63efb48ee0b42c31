// Stand-in for Play Core's RuntimeExecutionException (Play Core is not served): the unchecked wrapper
// that the tree's copy of Play Core's Task (tasks.Task.getResult) throws around a failed task's exception.
package com.google.android.play.core.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
