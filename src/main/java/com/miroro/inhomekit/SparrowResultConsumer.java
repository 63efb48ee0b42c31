/*
 * Callback for one Sparrow's lock operation. Kind 0 handles the error path through
 * onLockOperationError, and any other kind handles each LockOperationResult through
 * onLockOperationResult.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.LockOperationResult;

import io.reactivex.rxjava3.functions.Consumer;

public final class SparrowResultConsumer implements Consumer {
  public final Sparrow sparrow;

  public SparrowResultConsumer(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which handler accept() calls; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final void accept(Object value){
    switch(kind){
      case 0: {
        // Here 0 is the error branch, the reverse of SparrowConsumer, where 0 handles the lock
        // state.
        Sparrow.onLockOperationError(sparrow,(Throwable)value);
        return;
      }
      default: {
        Sparrow.onLockOperationResult(sparrow,(LockOperationResult)value);
        return;
      }
    }
  }
}
