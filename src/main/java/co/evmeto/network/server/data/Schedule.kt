/*
 * Models a schedule read from JSON as a type plus an optional fixed window, which defaults to null
 * when the key is absent.
 */
package co.evmeto.network.server.data

import app.core.IsoDateSerializerDelegate
import app.core.SerialNameEnumSerializer
import java.util.Date
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Schedule(val type: ScheduleType, val fixed: Fixed? = null) {
    /**
     * Both times are required whenever the window is present, and they use snake_case keys with
     * the ISO date delegate.
     */
    @Serializable
    class Fixed(
        @Serializable(IsoDateSerializerDelegate::class)
        @SerialName("start_time") val startTime: Date,
        @Serializable(IsoDateSerializerDelegate::class)
        @SerialName("end_time") val endTime: Date
    )

    @Serializable(ScheduleTypeSerializer::class)
    enum class ScheduleType {
        FIXED,
        ALWAYS,
        UNKNOWN;
    }

    // Unrecognized values decode as UNKNOWN
    object ScheduleTypeSerializer : SerialNameEnumSerializer<ScheduleType>(ScheduleType::class, ScheduleType.UNKNOWN)
}
