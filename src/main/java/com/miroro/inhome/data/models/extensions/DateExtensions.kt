/*
 * Parses an optional timestamp string into a ZonedDateTime and returns null for null input. A
 * string without a 'T' is read with a space-separated pattern carrying six fractional digits and
 * an offset such as "Z"; any other string goes through ISO_DATE_TIME. The result is then moved to
 * the device zone or to a caller-given zone.
 */
package com.miroro.inhome.data.models.extensions

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

fun String?.toZonedDateTimeFromISOString(): ZonedDateTime? {
    return if (this != null) {
        if (!this.contains("T")) {
            ZonedDateTime.parse(
                this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSX")
            ).toCurrentTimeZone()
        } else {
            ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME).toCurrentTimeZone()
        }
    } else {
        null
    }
}

fun String?.toZonedDateTimeFromISOString(timeZone: String?): ZonedDateTime? {
    // A null zone id falls back to the system default; ZoneId.of throws on an id it cannot
    // resolve.
    val zoneId = timeZone?.let { ZoneId.of(it) } ?: ZoneId.systemDefault()
    return if (this != null) {
        if (!this.contains("T")) {
            ZonedDateTime.parse(
                this, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.SSSSSSX")
            ).withZoneSameInstant(zoneId)
        } else {
            ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME).withZoneSameInstant(zoneId)
        }
    } else {
        null
    }
}
