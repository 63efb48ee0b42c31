/*
 * Holds the DataSource3 of Advertisements handed to its constructor, for other code to read.
 */
package app.core;

import co.evmeto.database.data.Advertisements;

public final class AdvertisementsHolder {
  public final DataSource3<Advertisements> advertisements;

  public AdvertisementsHolder(DataSource3<Advertisements> dataSource3) {
    this.advertisements = dataSource3;
  }
}
