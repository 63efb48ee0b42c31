/*
 * RxJava error callback carrying one SingleEmitter. Kind 0 sends each Throwable to
 * DeviceOperationTask.onWriteError, and any other kind sends it to Sparrow.onEmitterError, so the
 * same class serves failures in both places.
 */
package com.miroro.inhomekit;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class EmitterErrorConsumer implements Consumer {
  public final SingleEmitter emitter;

  public EmitterErrorConsumer(SingleEmitter emitter, int kind) {
    this.kind = kind;
    this.emitter = emitter;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        DeviceOperationTask.onWriteError(emitter,(Throwable)value);
        return;
      }
      default: {
        Sparrow.onEmitterError(emitter,(Throwable)value);
        return;
      }
    }
  }
}
