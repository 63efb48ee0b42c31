/*
 * Compares ZonedDateTime values with the current day or a fixed release instant, and turns a
 * timestamp into a relative label. timestampString computes a year/month/day period from the
 * value's date to today. It then picks a time-only form, a "Yesterday" form, a month-and-date form
 * or an "N months ago" form through DateTimeHelper.
 */
@file:JvmName("DateTimeHelperKt")

package com.miroro.inhome.data.models.extensions

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoField

/**
 * Takes the value's local date in its own zone, without conversion, and compares it with today in
 * the system zone; null gives false.
 */
fun ZonedDateTime?.isToday(): Boolean {
    return this?.toLocalDate()?.equals(LocalDate.now(ZoneId.systemDefault())) ?: false
}

fun ZonedDateTime?.isPast(): Boolean {
    return this?.toLocalDateTime()?.isBefore(
        LocalDateTime.now(
            ZoneId.systemDefault()
        )
    ) ?: false
}

// DIY was released on 10/18/2021
fun ZonedDateTime?.isBeforeDIYRelease(): Boolean {
    // Parsed again on each call through the ISO_DATE_TIME branch and shifted to the device zone.
    val diyFirstRelease = "2021-10-18T00:00:00.000Z".toZonedDateTimeFromISOString()
    return this?.toLocalDateTime()?.isBefore(
        diyFirstRelease?.toLocalDateTime()
    ) ?: false
}

fun ZonedDateTime.timestampString(): String {
    if (this.isToday()) {
        return DateTimeHelper.getTime(this)
    }
    val startDate = toLocalDate()
    val endDateExclusive = LocalDate.now(ZoneId.systemDefault())
    var period: Period = Period.ZERO
    var currentDate: LocalDate = LocalDate.from(endDateExclusive)
    var totalMonths: Long = currentDate.getLong(ChronoField.PROLEPTIC_MONTH) -
            startDate.getLong(ChronoField.PROLEPTIC_MONTH)
    var dayComponent: Int = currentDate.dayOfMonth - startDate.dayOfMonth
    // Borrows a month when the day difference is negative. For a start on the 31st and today the
    // 1st two months later, the code first gets 2 months and -30 days. It then keeps 1 month and
    // counts the exact days from the start plus one month.
    if (totalMonths > 0 && dayComponent < 0) {
        totalMonths--
        val calcDate: LocalDate = startDate.plusMonths(totalMonths.toLong())
        dayComponent = (currentDate.toEpochDay() - calcDate.toEpochDay()).toInt() // safe
    } else if (totalMonths < 0 && dayComponent > 0) {
        totalMonths++
        dayComponent -= currentDate.lengthOfMonth()
    }
    val totalYears = totalMonths / 12
    // the year count must fit into an int
    if (totalYears != totalYears.toInt().toLong()) {
        throw ArithmeticException()
    }
    val toIntExact = totalYears.toInt()
    val toIntExact2 = ((totalMonths % 12).toInt())
    val yearComponent: Int = toIntExact
    val monthComponent: Int = toIntExact2
    period = if ((yearComponent or monthComponent or dayComponent) == 0)
        Period.ZERO
    else Period.of(
        yearComponent,
        monthComponent.toInt(),
        dayComponent
    )
    // Only the months component is checked, so a period of 1 year 2 months yields 2 and takes the
    // date branch. A period of exactly one day gives "Yesterday, " plus the time.
    return if (period.months >= 6)
        "${period.months} months ago"
    else
        "${
            if (period == Period.ofDays(1)) "Yesterday"
            else DateTimeHelper.getMonthAndDate(this)
        }, ${DateTimeHelper.getTime(this)}"
}

fun ZonedDateTime.toCurrentTimeZone(): ZonedDateTime {
    return withZoneSameInstant(ZoneId.systemDefault())
}

fun ZonedDateTime?.toISOString(): String? {
    return this?.format(DateTimeFormatter.ISO_DATE_TIME)
}
