/*
 * Mapping function bound to one Sparrow. Kind 0 maps a kotlin Pair through mapPair, and any other
 * kind maps a ConnectionState through mapConnectionState.
 */
package com.miroro.inhomekit;

import io.reactivex.rxjava3.functions.Function;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import kotlin.Pair;

public final class SparrowPairMapper implements Function {
  public final Sparrow sparrow;

  public SparrowPairMapper(Sparrow sparrow, int kind) {
    this.kind = kind;
    this.sparrow = sparrow;
  }
  // Selects which mapping apply() uses; any value but 0 uses the last one.
  public final int kind;
  /**
   * InvalidKeyException, NoSuchAlgorithmException and SignatureException from the handlers are
   * declared rather than caught, so they reach the caller of apply.
   */
  @Override
  public final Object apply(Object value) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException{
    switch(kind){
      case 0: {
        return Sparrow.mapPair(sparrow,(Pair)value);
      }
      default: {
        return Sparrow.mapConnectionState(sparrow,(ConnectionState)value);
      }
    }
  }
}
