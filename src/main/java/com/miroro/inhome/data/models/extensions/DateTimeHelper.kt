/*
 * Formats ZonedDateTime values into display strings with fixed patterns and returns an empty
 * string for null input. Most formatters first shift the value to the device's default zone. The
 * two date-plus-time builders format in the value's own zone. The time-zone variant routes through
 * the epoch-millisecond getTime, which uses SimpleDateFormat with an optional zone id.
 */
package com.miroro.inhome.data.models.extensions

import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateTimeHelper {

    companion object {
        const val DATE_FORMATTER = "EEE, MMMM d, yyyy"
        const val SHORT_DAY_MONTH_DATE = "E, MMM dd"
        const val SHORT_DATE_TIME = "MMM d"
        /**
         * Ends with a space, so every time string has a trailing blank, e.g. "3:05PM " before any
         * lowercasing.
         */
        const val TIME_FORMATTER = "h:mma "
        const val LONG_DATE_FORMATTER = "EEEE, MMMM d, yyyy"
        const val DATE_NO_DAY_FORMATTER = "MMMM d, yyyy"

        fun getFullDate(date: ZonedDateTime?): String {
            if (date == null) return ""
            return date.toCurrentTimeZone().format(
                DateTimeFormatter.ofPattern(DATE_FORMATTER)
            )
        }

        fun getShortDayMonthDate(date: ZonedDateTime?): String {
            if (date == null) return ""
            return date.toCurrentTimeZone().format(
                DateTimeFormatter.ofPattern(SHORT_DAY_MONTH_DATE)
            )
        }

        /**
         * Lowercases with the default locale, so in English locales the marker reads "am" or "pm".
         */
        fun getTime(date: ZonedDateTime?): String {
            if (date == null) return ""
            return date.toCurrentTimeZone().format(DateTimeFormatter.ofPattern(TIME_FORMATTER))
                .lowercase(Locale.getDefault())
        }

        /**
         * Unlike getFullDate, formats in the value's own zone with no conversion, joining the long
         * date, the separator and a lowercased time such as "3:05pm ".
         */
        fun getLongFullDateTime(date: ZonedDateTime?, separator: String = ""): String {
            if (date == null) return ""
            return "${
                date.format(
                    DateTimeFormatter.ofPattern(
                        LONG_DATE_FORMATTER
                    )
                )
            }${separator}${
                date.format(
                    DateTimeFormatter.ofPattern(TIME_FORMATTER)
                ).lowercase(Locale.getDefault())
            }"
        }

        fun getDateNoDayTime(date: ZonedDateTime?, separator: String = ""): String {
            if (date == null) return ""
            return "${
                date.format(
                    DateTimeFormatter.ofPattern(
                        DATE_NO_DAY_FORMATTER
                    )
                )
            }${separator}${
                date.format(
                    DateTimeFormatter.ofPattern(TIME_FORMATTER)
                ).lowercase(Locale.getDefault())
            }"
        }

        /**
         * Rebuilds an Instant from the epoch second plus nano-of-second, then formats the time in
         * the given zone through getTime(Long, String?). With isEndTime true only that time is
         * returned. Otherwise the long date, taken in the value's own zone, is followed by the
         * separator and the time, whose AM/PM stays uppercase.
         */
        fun getLongFullDateTimeWithTimeZone(
            date: ZonedDateTime?,
            separator: String = "",
            timeZone: String?,
            isEndTime: Boolean? = false
        ): String {
            if (date == null) return ""
            val nanoSecond = date.toLocalTime().nano
            val firstDateTime =
                date.format(DateTimeFormatter.ofPattern(LONG_DATE_FORMATTER))
            val timestamp =
                Instant.ofEpochSecond(date.toEpochSecond(), nanoSecond.toLong())
            val formattedTime =
                if (isEndTime == true) getTime(timestamp.toEpochMilli(), timeZone) else "$firstDateTime$separator${
                    getTime(timestamp.toEpochMilli(), timeZone)
                }"
            return formattedTime ?: ""
        }

        fun getMonthAndDate(date: ZonedDateTime?): String {
            if (date == null) return ""
            return date.toCurrentTimeZone().format(
                DateTimeFormatter.ofPattern(SHORT_DATE_TIME)
            )
        }

        /**
         * Uses Locale.US and no lowercasing, giving e.g. "3:05PM ". An unknown zone id makes
         * TimeZone.getTimeZone fall back to GMT. Any exception yields an empty string.
         */
        fun getTime(timestamp: Long, timeZone: String?): String? {
            try {
                val date: Date = java.util.Date(timestamp)
                val format = SimpleDateFormat(TIME_FORMATTER, Locale.US)
                if (timeZone != null)
                    format.timeZone =
                        TimeZone.getTimeZone(timeZone)
                else format.timeZone = TimeZone.getDefault()
                return format.format(date)
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
