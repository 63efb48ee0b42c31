/*
 * Serializable body for an in-network device invite; its UUIDs, byte arrays and role go through
 * app.core serializers.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * user and shareAccountUuid may be null; deviceId and shareAccountUuid serialize under the keys
 * deviceid and shareAccountUUID.
 */
@Serializable
data class AddUserInviteToDeviceInNetworkRequest(
  val user: String?,
  @Serializable(with = app.core.ByteArrayHexSerializerDelegate::class) val key: ByteArray,
  @Serializable(with = app.core.UuidSerializer::class) @SerialName(value = "deviceid") val deviceId: UUID,
  @Serializable(with = app.core.ShareRoleAdapterDelegate::class) val role: ShareRole,
  @Serializable(with = app.core.ByteArrayHexSerializerDelegate::class) val userPayload: ByteArray,
  @Serializable(with = app.core.UuidSerializer::class) @SerialName(value = "shareAccountUUID") val shareAccountUuid: UUID?,
)
