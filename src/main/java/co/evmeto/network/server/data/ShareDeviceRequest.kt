/*
 * Serializable payload for sharing a device at a location under a ShareRole access level. Email,
 * phone and account targets are optional, as are an access window, a time zone and an RRule. Key
 * styles are mixed: locationUUID and deviceUUID, snake_case for most others, and Kotlin names for
 * accessFrom, accessUntil and rrule.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.ShareRoleAdapterDelegate
import app.core.UuidSerializer
import java.util.Date
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * name and shareToAccount are nullable but have no default, so callers must pass them, even as
 * null.
 */
@Serializable
class ShareDeviceRequest(
    val name: Account.PersonName?,
    @Serializable(UuidSerializer::class)
    @SerialName("locationUUID") val locationUuid: UUID,
    @Serializable(UuidSerializer::class)
    @SerialName("deviceUUID") val deviceUuid: UUID,
    @Serializable(ShareRoleAdapterDelegate::class)
    @SerialName("access_level") val accessLevel: ShareRole,
    @SerialName("shareto_email") val shareToEmail: String? = null,
    @SerialName("shareto_phonenumber") val shareToPhoneNumber: String? = null,
    @Serializable(IsoDateSerializerDelegate::class)
    val accessFrom: Date? = null,
    @Serializable(IsoDateSerializerDelegate::class)
    val accessUntil: Date? = null,
    @SerialName("time_zone") val timeZone: String? = null,
    val rrule: RRule? = null,
    @Serializable(UuidSerializer::class)
    @SerialName("shareto_account") val shareToAccount: UUID?,
)
