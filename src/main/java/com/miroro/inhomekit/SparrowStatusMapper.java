/*
 * Four-way mapping function bound to one Sparrow. It chooses by kind among a ConnectionState, a
 * Throwable, a kotlin Unit event and a BatteryLevel, and passes each to its own static Sparrow
 * handler whose result apply returns.
 */
package com.miroro.inhomekit;

import com.miroro.inhomekit.fennonix.BatteryLevel;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Unit;

public final class SparrowStatusMapper implements Function {
  public final Sparrow sparrow;

  public SparrowStatusMapper(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which mapping apply() uses; any value above 2 uses the last one.
  public final int kind;
  @Override
  public final Object apply(Object value){
    switch(kind){
      case 0: {
        return Sparrow.onConnectionState(sparrow,(ConnectionState)value);
      }
      case 1: {
        return Sparrow.handleStatusError(sparrow,(Throwable)value);
      }
      case 2: {
        return Sparrow.mapEvent(sparrow,(Unit)value);
      }
      default: {
        // Example: kind 3 and kind -1 both land here, so the value must be a BatteryLevel.
        return Sparrow.mapBatteryLevel(sparrow,(BatteryLevel)value);
      }
    }
  }
}
