package app.lambda;

import heap.dispatch.ActivityTransitionHandler;

/**
 * R8's merged runnable: one lambda body per kind, on the object it captured. Kind 8 is
 * ActivityTransitionHandler's: on the main loop's next turn the start it let pass is over, so
 * pendingForeground no longer holds back a start.
 */
public final class LambdaRunnable implements Runnable {
  private final Object target;
  private final int kind;

  public LambdaRunnable(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 8:
        ((ActivityTransitionHandler) target).pendingForeground = false;
        break;
    }
  }
}
