/*
 * Mapping function bound to one Sparrow, an int code and one extra argument whose type depends on
 * the constructor used. Kind 0 maps a FennoNixLockState through mapLockState with a String
 * argument. Kind 1 maps a kotlin Pair through mapOperationResult with an Operation.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.FennoNixLockState;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class SparrowOperationMapper implements Function {
  public final Object argument;
  public final int code;
  public final Sparrow sparrow;

  public SparrowOperationMapper(Sparrow sparrow, String argument, int code) {
    this.kind = 0;
    this.sparrow = sparrow;
    this.argument = argument;
    this.code = code;
  }

  /**
   * The argument is stored as Object and cast back to Operation in the default branch, so the two
   * must stay in step.
   */
  public SparrowOperationMapper(Sparrow sparrow, int code, DeviceOperationTask.Operation argument) {
    this.kind = 1;
    this.sparrow = sparrow;
    this.code = code;
    this.argument = argument;
  }
  // 0 maps a lock state with a string argument, anything else an operation result.
  public final int kind;
  @Override
  public final Object apply(Object value){
    switch(kind){
      case 0: {
        return Sparrow.mapLockState(sparrow,(String)this.argument,code,(FennoNixLockState)value);
      }
      default: {
        return Sparrow.mapOperationResult(sparrow,code,(DeviceOperationTask.Operation)this.argument,(Pair)value);
      }
    }
  }
}
