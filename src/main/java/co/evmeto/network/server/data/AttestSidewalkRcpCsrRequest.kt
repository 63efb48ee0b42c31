/*
 * Serializable request body pairing a device UUID with a nested CSR, which holds an smsn string
 * and device details. Keys are snake_case through SerialName, while smsn and signature keep their
 * property names. UUID and byte-array fields use their named custom serializers.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class AttestSidewalkRcpCsrRequest(
	@SerialName("device_uuid")
	@Serializable(UuidSerializer::class)
	val deviceUuid: UUID,
	@SerialName("device_csr")
	val deviceCsr: DeviceCsr,
) {
	@Serializable
	class DeviceCsr(
		val smsn: String,
		@SerialName("device_details")
		val deviceDetails: DeviceDetails,
	) {
		/**
		 * All three byte arrays, the two public keys and the signature, go through
		 * ByteArrayHexSerializerDelegate, while transactionId stays a plain string.
		 */
		@Serializable
		class DeviceDetails(
			@SerialName("ed25519_public_key")
			@Serializable(ByteArrayHexSerializerDelegate::class)
			val ed25519PublicKey: ByteArray,
			@SerialName("p256r1_public_key")
			@Serializable(ByteArrayHexSerializerDelegate::class)
			val p256r1PublicKey: ByteArray,
			@Serializable(ByteArrayHexSerializerDelegate::class)
			val signature: ByteArray,
			@SerialName("transaction_id")
			val transactionId: String,
		)
	}
}
