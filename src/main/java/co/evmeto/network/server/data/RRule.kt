/*
 * Recurrence rule exchanged with the server; every field is nullable and defaults to null, so keys
 * missing from the JSON still decode.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.SerialNameEnumSerializer
import app.di.Weekday2
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * until needs IsoDateSerializerDelegate because kotlinx.serialization has no built-in serializer
 * for java.util.Date.
 */
@Serializable
data class RRule(
    val frequency: Frequency? = null,
    val days: Set<Weekday2>? = null,
    @Serializable(with = IsoDateSerializerDelegate::class)
    val until: Date? = null,
) {

    // Values not listed here decode as UNKNOWN
    @Serializable(with = FrequencySerializer::class)
    enum class Frequency { WEEKLY, UNKNOWN }
    /**
     * Gives SerialNameEnumSerializer the enum class and its fallback constant.
     */
    object FrequencySerializer : SerialNameEnumSerializer<Frequency>(Frequency::class, Frequency.UNKNOWN)
}
