/*
 * RxJava error callback that passes each Throwable and the stored SingleEmitter to
 * DeviceOperationTask: to onSetupError when kind is 0, and to onStepError for any other kind.
 */
package com.miroro.inhomekit;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class DeviceTaskErrorConsumer implements Consumer {
  public final SingleEmitter emitter;

  public DeviceTaskErrorConsumer(SingleEmitter emitter, int kind) {
    this.kind = kind;
    this.emitter = emitter;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        // The cast makes a non-Throwable emission fail with ClassCastException.
        DeviceOperationTask.onSetupError(emitter,(Throwable)value);
        return;
      }
      default: {
        DeviceOperationTask.onStepError(emitter,(Throwable)value);
        return;
      }
    }
  }
}
