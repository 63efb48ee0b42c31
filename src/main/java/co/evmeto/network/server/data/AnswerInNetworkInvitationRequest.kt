/*
 * Serializable answer to an in-network invitation, carrying a status and the UUID it refers to.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class AnswerInNetworkInvitationRequest(
  @Serializable(with = InvitationStatusSerializer::class) val status: InvitationStatus,
  @Serializable(with = app.core.UuidSerializer::class) val uuid: UUID
) {
  /**
   * Annotating the enum applies this serializer wherever InvitationStatus is serialized.
   */
  @Serializable(with = InvitationStatusSerializer::class)
  enum class InvitationStatus {
    /**
     * Declaration order fixes the ordinals: ACCEPT 0, DECLINE 1, UNKNOWN 2.
     */
    ACCEPT, DECLINE, UNKNOWN
  }

  // UNKNOWN is handed to the serializer as the fallback value
  object InvitationStatusSerializer :
    app.core.EnumOrdinalSerializer<InvitationStatus>(
      InvitationStatus::class,
      InvitationStatus.UNKNOWN
    )
}
