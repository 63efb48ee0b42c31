/*
 * Declares the serializable shape of a pass: its identity, admin flag, URL fields, key pair and a
 * location reference that nests a schedule and device references. kotlinx.serialization generates
 * serializers for each class, while the UUID, byte-array and date fields use the custom
 * serializers named on them.
 */
package co.evmeto.database.data

import app.core.ByteArrayOrDateSerializerDelegate
import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import kotlinx.serialization.Serializable
import java.util.Date
import java.util.UUID

@Serializable
class Pass (
    @Serializable(with = UuidSerializer::class)
    val uuid: UUID,
    val name: String,
    val version: Int,
    val isAdmin: Boolean,
    val url: String,
    val urlId: String,
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val privateKey: ByteArray,
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val publicKey: ByteArray,
    val location: LocationReference,
) {
    @Serializable
    class LocationReference (
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
        val schedule: Schedule,
        val devices: List<DeviceReference>,
    )

    @Serializable
    class DeviceReference (
        @Serializable(with = UuidSerializer::class)
        val uuid: UUID,
    )

    @Serializable
    class Schedule (
        val type: Type,
        val fixed: Fixed? = null,
    ) {
        @Serializable
        enum class Type {
            FIXED,
            UNKNOWN
        }

        @Serializable
        class Fixed (
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val startAt: Date,
            @Serializable(with = ByteArrayOrDateSerializerDelegate::class)
            val endAt: Date,
        )
    }
}
