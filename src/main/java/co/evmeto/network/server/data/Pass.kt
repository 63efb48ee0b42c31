/*
 * Models a pass record for kotlinx.serialization: identity, name, URL, key bytes and an admin flag
 * at the top, plus a nested location that holds a schedule and device UUID references. UUIDs, key
 * bytes, dates and the schedule type each use their own serializer.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.IsoDateSerializerDelegate
import app.core.SerialNameEnumSerializer
import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
data class Pass(
    @SerialName("version")
    val version: Int,

    @SerialName("uuid")
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,

    @SerialName("name")
    val name: String,

    @SerialName("url")
    val url: String,

    @SerialName("url_id")
    val urlId: String,

    @SerialName("private_key")
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val privateKey: ByteArray,

    @SerialName("public_key")
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val publicKey: ByteArray,

    @SerialName("location")
    val location: LocationReference,

    @SerialName("admin")
    val admin: Boolean
) {
    /**
     * Devices are listed only by UUID here, and an empty devices array decodes to an empty list.
     */
    @Serializable
    data class LocationReference(
        @SerialName("uuid")
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,

        @SerialName("schedule")
        val schedule: Schedule,

        @SerialName("devices")
        val devices: List<DeviceReference>
    )

    @Serializable
    data class DeviceReference(
        @SerialName("uuid")
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID
    )

    /**
     * The type value does not force fixed to be present: FIXED with a null fixed still decodes, so
     * code that reads the fixed window must check it for null.
     */
    @Serializable
    data class Schedule(
        @SerialName("type")
        val type: ScheduleType,

        @SerialName("fixed")
        val fixed: Fixed?
    ) {
        /**
         * The serializer sits on the enum itself, so every property of this type gets the
         * fallback, not only Schedule.type.
         */
        @Serializable(with = ScheduleTypeSerializer::class)
        enum class ScheduleType {
            FIXED,
            UNKNOWN
        }

        /**
         * Both bounds are decoded as java.util.Date through IsoDateSerializerDelegate.
         */
        @Serializable
        data class Fixed(
            @SerialName("start_time")
            @Serializable(with = IsoDateSerializerDelegate::class)
            val startTime: Date,

            @SerialName("end_time")
            @Serializable(with = IsoDateSerializerDelegate::class)
            val endTime: Date
        )
    }

    // Unrecognised schedule types decode as UNKNOWN.
    object ScheduleTypeSerializer : SerialNameEnumSerializer<Schedule.ScheduleType>(
       Schedule.ScheduleType::class,
        Schedule.ScheduleType.UNKNOWN
    )
}
