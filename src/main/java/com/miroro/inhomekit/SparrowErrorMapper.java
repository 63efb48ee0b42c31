/*
 * Mapping function bound to one Sparrow. Kinds 0 and 1 map a Throwable through handleFailure or
 * handleStateError, and any other kind maps a kotlin Pair through mapResultPair.
 */
package com.miroro.inhomekit;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class SparrowErrorMapper implements Function {
  public final Sparrow sparrow;

  public SparrowErrorMapper(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which mapping apply() uses; any value above 1 uses the last one.
  public final int kind;
  @Override
  public final Object apply(Object value){
    switch(kind){
      case 0: {
        return Sparrow.handleFailure(sparrow,(Throwable)value);
      }
      case 1: {
        return Sparrow.handleStateError(sparrow,(Throwable)value);
      }
      default: {
        // Example: kind 2, or a negative kind, lands here, so the value must be a Pair.
        return Sparrow.mapResultPair(sparrow,(Pair)value);
      }
    }
  }
}
