/*
 * Logs a fixed message when run; the single shared INSTANCE holds no state.
 */
package app.fennonix;

import logging.Logger2;

public final class DelayedCancelTask implements Runnable {

  public static final DelayedCancelTask INSTANCE = new DelayedCancelTask();

  @Override
  public final void run() {
    Logger2.Companion.log("canceling delayed message", new Object[0]);
  }
}
