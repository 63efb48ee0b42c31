package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * SerialName fixes the JSON keys, so renaming properties leaves them unchanged. targetRole goes
 * through ShareRoleAdapter2 (by serial name), not ShareRoleAdapter.
 */
@Serializable
data class AddUserToDeviceRequest(
  @SerialName("target_account_id") val targetAccountId: String?,
  @Serializable(with = app.core.UuidSerializer::class) @SerialName("DeviceUUID") val deviceUuid: UUID,
  @Serializable(with = app.core.ShareRoleAdapter2Delegate::class) @SerialName("target_role") val targetRole: ShareRole,
  @Serializable(with = app.core.UuidSerializer::class) @SerialName("share_account_uuid") val shareAccountUuid: UUID?,
)
