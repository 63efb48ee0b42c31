/*
 * Holds one DataSource3 of Passes as a final field.
 */
package app.core;

import co.evmeto.database.data.Passes;

public final class PassesHolder {
   public final DataSource3<Passes> passes;

   public PassesHolder(DataSource3<Passes> passes) {
      this.passes = passes;
   }
}
