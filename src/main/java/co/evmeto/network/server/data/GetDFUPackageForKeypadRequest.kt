/*
 * Serializable request body that names a keypad by UUID when fetching its DFU package.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.core.UuidSerializer
import java.io.File
import java.util.UUID

@Serializable
class GetDFUPackageForKeypadRequest(
    @SerialName("keypad_uuid")
    @Serializable(with = UuidSerializer::class)
    val keypadUuid: UUID,
    @Transient
    val packageFile: File? = null,
)
