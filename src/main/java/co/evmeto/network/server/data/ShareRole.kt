/*
 * Maps the lowercase serialized names guest, admin and unknown to these constants in both
 * directions.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A sharee's role */
@Serializable
enum class ShareRole {
  @SerialName("guest")
  GUEST,
  @SerialName("admin")
  ADMIN,
  @SerialName("unknown")
  UNKNOWN,
}
