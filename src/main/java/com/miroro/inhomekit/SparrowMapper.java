package com.miroro.inhomekit;

import io.reactivex.rxjava3.functions.Function;

/**
 * Kind 0 maps a Boolean flag and other kinds a BoxStateData. Values of the wrong type throw
 * ClassCastException.
 */
public final class SparrowMapper implements Function {
  public final Sparrow sparrow;

  public SparrowMapper(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which mapping apply() uses; any value but 0 uses the last one.
  public final int kind;
  @Override
  public final Object apply(Object value){
    switch(kind){
      case 0: {
        return Sparrow.mapFlag(sparrow,(Boolean)value);
      }
      default: {
        return Sparrow.mapBoxStateData(sparrow,(BoxStateData)value);
      }
    }
  }
}
