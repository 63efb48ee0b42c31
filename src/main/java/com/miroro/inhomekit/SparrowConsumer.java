/*
 * Subscriber callback pair for one Sparrow's lock state. Built with kind 0, it handles each
 * FennoNixLockState through onLockState; built with any other kind, it handles the stream's
 * Throwable through onLockStateError.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.FennoNixLockState;

import io.reactivex.rxjava3.functions.Consumer;

public final class SparrowConsumer implements Consumer {
  public final Sparrow sparrow;

  public SparrowConsumer(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        Sparrow.onLockState(sparrow,(FennoNixLockState)value);
        return;
      }
      default: {
        Sparrow.onLockStateError(sparrow,(Throwable)value);
        return;
      }
    }
  }
}
