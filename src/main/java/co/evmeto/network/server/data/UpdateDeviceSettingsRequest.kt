/*
 * Request body for a device-settings update, serialized with kotlinx.serialization. The device
 * UUID and the ISO-formatted timestamp go through app serializers, and every setting is optional.
 * The two transmit powers and the sound volume are encoded through Account's enum serializers.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
class UpdateDeviceSettingsRequest(
        @Serializable(with = UuidSerializer::class)
        @SerialName(value = "DeviceUUID") val deviceUuid: UUID,
        @Serializable(with = IsoDateSerializerDelegate::class)
        val timestamp: Date,
        @SerialName(value = "DeviceName") val deviceName: String? = null,
        @Serializable(with = Account.TxPowerSerializer::class)
        @SerialName(value = "BeaconTxPower") val beaconTxPower: Account.Location.Device.TxPower =
                Account.Location.Device.TxPower.UNKNOWN,
        @Serializable(with = Account.TxPowerSerializer::class)
        @SerialName(value = "BLETxPower") val bleTxPower: Account.Location.Device.TxPower =
                Account.Location.Device.TxPower.UNKNOWN,
        @SerialName(value = "AutoLockTimeout") val autoLockTimeout: Int? = null,
        @SerialName(value = "KnockToLock") val knockToLock: Boolean? = null,
        @SerialName(value = "AutoUnlock") val autoUnlock: Boolean? = null,
        @SerialName(value = "EnableNotifications") val enableNotifications: Boolean? = null,
        @Serializable(with = Account.DeviceLevelSerializer::class)
        @SerialName(value = "SoundVolume") val soundVolume: Account.Location.Device.PowerLevel =
                Account.Location.Device.PowerLevel.UNKNOWN,
        @SerialName(value = "TouchToLockTimeout") val touchToLockTimeout: Int? = null,
        @SerialName(value = "TouchToUnlock") val touchToUnlock: Boolean? = null,
        @SerialName(value = "EnableVacationMode") val enableVacationMode: Boolean? = null,
        @SerialName(value = "CalibrationCount") val calibrationCount: Int? = null,
        @SerialName(value = "CalibrationThresholdLocked") val calibrationThresholdLocked: Int? = null,
        @SerialName(value = "CalibrationThresholdUnlocked") val calibrationThresholdUnlocked: Int? = null,
        @Required val accountAction: String = "updatedevicesettings") {}
