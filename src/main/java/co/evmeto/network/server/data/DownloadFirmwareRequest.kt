/*
 * Request body that sends only a device UUID, under the capitalized key DeviceUUID.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.io.File
import java.util.UUID

@Serializable
class DownloadFirmwareRequest(
	@SerialName("DeviceUUID")
	@Serializable(with = UuidSerializer::class)
	val deviceUuid: UUID,
	@Transient
	val firmwareFile: File? = null
)
