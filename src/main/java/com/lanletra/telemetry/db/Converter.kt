package com.lanletra.telemetry.db

import androidx.room.TypeConverter
import org.json.JSONArray

/** Room column conversions for the Batch table: events as JSON text, status by name. */
class Converter {
    @TypeConverter
    fun fromEvents(events: JSONArray): String = events.toString()

    @TypeConverter
    fun toEvents(text: String): JSONArray = JSONArray(text)

    @TypeConverter
    fun fromStatus(status: Status): String = status.toString()

    @TypeConverter
    fun toStatus(text: String): Status = Status.valueOf(text)
}
