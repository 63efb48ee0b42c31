/*
 * Reports a keypad's firmware version and build details as a serializable request with snake_case
 * keys.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Build config and build type reuse the types nested in Account's Device, so their encoding
 * follows those types.
 */
@Serializable
class UpdateKeypadFirmwareVersionRequest(
    @SerialName("keypad_uuid") @Serializable(with = UuidSerializer::class) val keypadUuid: UUID,
    @SerialName("version") val firmwareVersion: String,
    @SerialName("build_config") val buildConfig: Account.Location.Device.BuildConfig,
    @SerialName("build_type") val buildType: Account.Location.Device.BuildType,
)
