/*
 * Pairs a bolt operation with its source for the Sidewalk command path, which maps the source to
 * LockSource2 by ordinal. Equality is by reference, since equals is not overridden.
 */
package app.core;

import app.di.LockSource;
import app.di.LockCommand;

public final class BoltOperationRequest {
   public final LockCommand boltOperation;
   public final LockSource boltOperationSource;

   public BoltOperationRequest(LockCommand boltOperation, LockSource boltOperationSource) {
      this.boltOperation = boltOperation;
      this.boltOperationSource = boltOperationSource;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("OperateBoltRequest(boltOperation=");
      builder = builder.append(this.boltOperation).append(", boltOperationSource=").append(this.boltOperationSource).append(')');
      return builder.toString();
   }
}
