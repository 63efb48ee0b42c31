/*
 * Mapping function bound to one Sparrow. Kind 0 turns a Throwable into the value from handleError,
 * and any other kind turns a SecurelyConnected state into the value from onSecurelyConnected.
 */
package com.miroro.inhomekit;

import io.reactivex.rxjava3.functions.Function;

public final class SparrowStateMapper implements Function {
  public final Sparrow sparrow;

  public SparrowStateMapper(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which mapping apply() uses; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final Object apply(Object value){
    switch(kind){
      case 0: {
        return Sparrow.handleError(sparrow,(Throwable)value);
      }
      default: {
        return Sparrow.onSecurelyConnected(sparrow,(ConnectionState.SecurelyConnected)value);
      }
    }
  }
}
