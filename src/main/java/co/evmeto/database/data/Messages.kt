/*
 * Serializable list of invitation messages; each nested InvitationMessage reads its UUID through
 * UuidSerializer.
 */
package co.evmeto.database.data

import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class Messages(
    val invitationMessages: List<InvitationMessage>
) {
    @Serializable
    class InvitationMessage(
        @Serializable(UuidSerializer::class) val invitationUuid: UUID,
        val status: Int,
        val locationName: String,
        val bleName: String? = null,
        val deviceName: String? = null,
        val timeZoneId: String,
        val inviter: PersonName
    )
}
