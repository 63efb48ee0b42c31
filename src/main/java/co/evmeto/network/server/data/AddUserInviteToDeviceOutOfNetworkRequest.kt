/*
 * Serializable body for an out-of-network device invite, naming the user by UUID and carrying an
 * invite UUID instead of a key.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
data class AddUserInviteToDeviceOutOfNetworkRequest(
  @Serializable(with = app.core.UuidSerializer::class) val user: UUID,
  @Serializable(with = app.core.UuidSerializer::class) @SerialName("deviceid") val deviceId: UUID,
  @Serializable(with = app.core.UuidSerializer::class) @SerialName("inviteUUID") val inviteUuid: UUID,
  @Serializable(with = app.core.ShareRoleAdapterDelegate::class) val role: ShareRole,
  @Serializable(with = app.core.ByteArrayHexSerializerDelegate::class) val userPayload: ByteArray,
)
