/*
 * Models the server's JSON reply to a Sidewalk RCP CSR request as nested serializable classes. The
 * attested CSR reuses the request's DeviceDetails type, and its server details and the status
 * record carry byte arrays and an issue date that the named delegate serializers convert.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.IsoDateSerializerDelegate
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Not serializable itself, so it serves only as a namespace and decoding starts from Body.
 */
class SidewalkRcpCsrResponse {
  /**
   * Both properties are required and non-null, so under default Json settings a reply lacking
   * either key fails to decode.
   */
  @Serializable
  class Body(
    @SerialName("attested_device_csr") val attestedDeviceCsr: AttestedDeviceCsr,
    @SerialName("device_csr_status") val deviceCsrStatus: DeviceCsrStatus
  ) {
    /**
     * serialNumber is read from the smsn key, separate from serial_number inside ServerDetails.
     */
    @Serializable
    class AttestedDeviceCsr(
      @SerialName("device_details") val deviceDetails: AttestSidewalkRcpCsrRequest.DeviceCsr.DeviceDetails,
      @SerialName("server_details") val serverDetails: ServerDetails,
      @SerialName("smsn") val serialNumber: String
    ) {
      @Serializable
      class ServerDetails(
        @SerialName("advertised_product_id") val advertisedProductId: String,
        @SerialName("device_public_key")
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val devicePublicKey: ByteArray,
        @SerialName("device_type_id") val deviceTypeId: String,
        @SerialName("serial_number") val serialNumber: String,
        @SerialName("signature")
        @Serializable(with = ByteArrayHexSerializerDelegate::class)
        val signature: ByteArray,
        @SerialName("signature_issue_time")
        @Serializable(with = IsoDateSerializerDelegate::class)
        val signatureIssueTime: Date
      )
    }
    /**
     * These plain classes define no equals, so instances compare by reference.
     */
    @Serializable
    class DeviceCsrStatus(
      @SerialName("device_csr_hash")
      @Serializable(with = ByteArrayHexSerializerDelegate::class)
      val deviceCsrHash: ByteArray,
      @SerialName("signature")
      @Serializable(with = ByteArrayHexSerializerDelegate::class)
      val signature: ByteArray,
      @SerialName("transaction_id") val transactionId: String,
      @SerialName("transaction_id_status") val transactionIdStatus: Int
    )
  }
}
