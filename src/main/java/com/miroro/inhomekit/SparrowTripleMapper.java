/*
 * Three-way mapping function bound to one Sparrow. Kind 0 maps a BoxState, kind 1 maps a
 * SecurelyConnected state through querySecureConnection, and any other kind maps a kotlin Triple
 * through mapTriple.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.BoxState;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Triple;

public final class SparrowTripleMapper implements Function {
  public final Sparrow sparrow;

  public SparrowTripleMapper(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which mapping apply() uses; any value above 1 uses the last one.
  public final int kind;
  @Override
  public final Object apply(Object value){
    switch(kind){
      case 0: {
        return Sparrow.mapBoxState(sparrow,(BoxState)value);
      }
      case 1: {
        return Sparrow.querySecureConnection(sparrow,(ConnectionState.SecurelyConnected)value);
      }
      default: {
        // The value must be a Triple here; any other type throws ClassCastException.
        return Sparrow.mapTriple(sparrow,(Triple)value);
      }
    }
  }
}
