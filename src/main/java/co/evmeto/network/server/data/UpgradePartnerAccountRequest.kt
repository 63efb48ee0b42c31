/*
 * Defines a serializable body that ties a partner service type and partner app to a location, a
 * device and an invite, each as a UUID encoded by UuidSerializer, along with raw command bytes.
 */
package co.evmeto.network.server.data

import app.core.ByteArraySerializerDelegate
import app.core.UnknownStateProviderDelegate
import app.core.UuidSerializer
import app.di.LockModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * serviceType goes through UnknownStateProviderDelegate. partnerAppId reuses the CreatedBy
 * serializer nested in CreateAccountRequest, so it shares that encoding. bixbyCommand uses
 * ByteArraySerializerDelegate.
 */
@Serializable
class UpgradePartnerAccountRequest(
    @SerialName("service_type")
    @Serializable(with = UnknownStateProviderDelegate::class)
    val serviceType: LockModel,
    @SerialName("partner_app_id")
    @Serializable(with = CreateAccountRequest.CreatedBySerializer::class)
    val partnerAppId: CreateAccountRequest.CreatedBy,
    @SerialName("location_uuid")
    @Serializable(with = UuidSerializer::class)
    val locationUuid: UUID,
    @SerialName("device_uuid")
    @Serializable(with = UuidSerializer::class)
    val deviceUuid: UUID,
    @SerialName("invite_uuid")
    @Serializable(with = UuidSerializer::class)
    val inviteUuid: UUID,
    @SerialName("bixby_command")
    @Serializable(with = ByteArraySerializerDelegate::class)
    val bixbyCommand: ByteArray,
)
