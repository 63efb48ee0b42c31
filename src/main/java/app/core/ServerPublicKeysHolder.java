/*
 * Holds the DataSource3 of ServerPublicKeys given to its constructor, for other code to read.
 */
package app.core;

import co.evmeto.database.data.ServerPublicKeys;

public final class ServerPublicKeysHolder {
  public final DataSource3<ServerPublicKeys> publicKeys;

  public ServerPublicKeysHolder(DataSource3<ServerPublicKeys> dataSource3) {
    this.publicKeys = dataSource3;
  }
}
