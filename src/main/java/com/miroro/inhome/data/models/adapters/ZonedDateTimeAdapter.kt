/*
 * Moshi conversion between ISO date-time text and threeten ZonedDateTime for values marked @Date,
 * handing parsing and formatting to the extension functions.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.annotations.Date
import com.miroro.inhome.data.models.extensions.toISOString
import com.miroro.inhome.data.models.extensions.toZonedDateTimeFromISOString
import org.threeten.bp.ZonedDateTime

class ZonedDateTimeAdapter {

    @Date
    @FromJson
    fun fromText(text: String?): ZonedDateTime? =
        text?.let {
            // Runs only for non-null text, so a JSON null reads as a null date without being
            // parsed.
            text.toZonedDateTimeFromISOString()
        }

    @ToJson
    fun toText(@Date dateTime: ZonedDateTime?): String? =
        dateTime?.let {
            // Formats only a non-null date; a null date writes null.
            dateTime.toISOString()
        }
}
