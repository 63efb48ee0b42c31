/*
 * Holds one StatusCode reference as a final field.
 */
package app.core;

import app.di.StatusCode;

public final class DelegateHolder {
   public final StatusCode delegate;

   public DelegateHolder(StatusCode delegate) {
      this.delegate = delegate;
   }
}
