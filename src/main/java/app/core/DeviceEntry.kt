/*
 * A sealed device entry keyed by a UUID; Details adds display fields and a config and passes its
 * uuid as the id.
 */
package app.core

import app.di.PersonName2
import java.util.UUID

sealed class DeviceEntry(val id: UUID) {
  class Details(
    val priority: Int,
    val name: String,
    val label: String,
    val summary: String,
    val config: PersonName2,
    uuid: UUID
  ) : DeviceEntry(uuid)
}
