package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import serializers.UUIDSerializer
import java.io.File
import java.util.UUID

@Serializable
class GetDFUPackageForKeypadRequest(
    @SerialName("keypad_uuid")
    @Serializable(with = UUIDSerializer::class)
    val keypadUuid: UUID,
    @Transient
    val packageFile: File? = null,
)
