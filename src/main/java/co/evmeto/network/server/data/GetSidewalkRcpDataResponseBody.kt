/*
 * Response body holding two string identifiers and five byte-array keys and certificates, each
 * array encoded through ByteArrayHexSerializerDelegate under a snake_case key.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The class-level SerialName fixes the descriptor name to a Response.Body path, so it does not
 * follow this class's own name or package if either changes.
 */
@Serializable
@SerialName("co.evmeto.network.server.data.GetSidewalkRcpDataResponse.Body")
class GetSidewalkRcpDataResponseBody(
    @SerialName("advertised_product_id")
    val advertisedProductId: String,

    @Serializable(ByteArrayHexSerializerDelegate::class)
    @SerialName("application_server_public_key")
    val applicationServerPublicKey: ByteArray,

    @Serializable(ByteArrayHexSerializerDelegate::class)
    @SerialName("cloud_service_public_key")
    val cloudServicePublicKey: ByteArray,

    @SerialName("device_type_id")
    val deviceTypeId: String,

    @Serializable(ByteArrayHexSerializerDelegate::class)
    @SerialName("ed25519_certificate")
    val ed25519Certificate: ByteArray,

    @Serializable(ByteArrayHexSerializerDelegate::class)
    @SerialName("p256r1_certificate")
    val p256r1Certificate: ByteArray,

    @Serializable(ByteArrayHexSerializerDelegate::class)
    @SerialName("service_to_device_public_key")
    val serviceToDevicePublicKey: ByteArray,
)
