/*
 * Request body naming a lock model, location UUID and device UUID, plus a list of admin commands
 * that each tie one invite UUID to raw command bytes, all under snake_case JSON keys.
 */
package co.evmeto.network.server.raw

import app.core.ByteArrayHexSerializerDelegate
import app.core.UnknownStateProviderDelegate
import app.core.UuidSerializer
import app.di.LockModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class RawAddPartnerInvitesToDeviceRequest(
    @SerialName("service_type") @Serializable(with = UnknownStateProviderDelegate::class) val serviceType: LockModel,
    @SerialName("location_uuid") @Serializable(with = UuidSerializer::class) val locationUuid: UUID,
    @SerialName("device_uuid") @Serializable(with = UuidSerializer::class) val deviceUuid: UUID,
    @SerialName("add_oon_users_admin_commands") val adminCommands: List<AdminCommand>
) {
    @Serializable
    class AdminCommand(
        @SerialName("invite_uuid") @Serializable(with = UuidSerializer::class) val inviteUuid: UUID,
        @SerialName("command") @Serializable(with = ByteArrayHexSerializerDelegate::class) val command: ByteArray
    )
}
