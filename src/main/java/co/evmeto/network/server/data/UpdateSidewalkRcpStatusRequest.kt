/*
 * Defines a kotlinx.serialization request body that pairs a device UUID with the status of an
 * attested device CSR, nested as an object under "attested_device_csr_status".
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class UpdateSidewalkRcpStatusRequest(
    @Serializable(with = UuidSerializer::class)
    @SerialName("device_uuid")
    val deviceUuid: UUID,
    @SerialName("attested_device_csr_status")
    val attestedDeviceCsrStatus: AttestedDeviceCsrStatus,
) {

    /**
     * The CSR hash and the signature are encoded through ByteArrayHexSerializerDelegate instead of
     * the default list of numbers. transactionIdStatus stays a raw Int, with no mapping applied.
     */
    @Serializable
    class AttestedDeviceCsrStatus(
        @SerialName("transaction_id")
        val transactionId: String,
        @SerialName("transaction_id_status")
        val transactionIdStatus: Int,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        @SerialName("attested_device_csr_hash")
        val attestedDeviceCsrHash: ByteArray,
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        @SerialName("signature")
        val signature: ByteArray,
    )
}
