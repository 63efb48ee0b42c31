/*
 * Serializable container holding a list of owned devices, each carrying its identifier, byte-array
 * fields, a counter and optional version details.
 */
package co.evmeto.database.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class OwnedDevices(
	val ownedDevices: List<OwnedDevice>
) {

	/**
	 * The UUID and both byte arrays use custom serializers; the three nullable properties default
	 * to null, so serialized input may omit them.
	 */
	@Serializable
	class OwnedDevice(
		val bleName: String? = null,
		val deviceName: String? = null,
		@Serializable(UuidSerializer::class)
		val uuid: UUID,
		@Serializable(ByteArrayHexSerializerDelegate::class)
		val publicKey: ByteArray,
		@Serializable(ByteArrayHexSerializerDelegate::class)
		val proof: ByteArray,
		val owningCounter: Int,
		val deviceVersion: DeviceVersion? = null,
		val version: Location.Device.VersionInfo? = null
	)

	/**
	 * Numeric version parts combined with build type and configuration enums from Location.Device.
	 */
	@Serializable
	class DeviceVersion(
		val major: Int,
		val minor: Int,
		val patch: Int,
		val build: Int,
		val buildType: Location.Device.BuildType,
		val buildConfig: Location.Device.BuildConfiguration
	)
}
