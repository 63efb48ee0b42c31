/*
 * Closed set of two singleton service identities, each holding one fixed UUID for callers to
 * match.
 */
package app.core

import java.util.UUID

internal sealed class BleService(val serviceUuid: UUID) {
    object FdbfService : BleService(UUID.fromString("0000FDBF-0000-1000-8000-00805F9B34FB"))
    object Fe03Service : BleService(UUID.fromString("0000FE03-0000-1000-8000-00805F9B34FB"))
}
