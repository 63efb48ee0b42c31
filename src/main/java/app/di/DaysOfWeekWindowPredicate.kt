/*
 * Tests whether a moment falls on one of the allowed weekdays and inside a minute-of-day window.
 * When the weekday is not in the set, it returns false without checking the time.
 */
package app.di

import app.core.ThreadCalendar
import java.util.Calendar

class DaysOfWeekWindowPredicate(
    private val daysOfWeek: Set<Weekday>,
    private val startMinute: Int,
    private val endMinute: Int
) : (ThreadCalendar) -> Boolean {
    override fun invoke(moment: ThreadCalendar): Boolean =
        when (moment.calendar[Calendar.DAY_OF_WEEK]) {
            Calendar.SUNDAY -> Weekday.SUNDAY
            Calendar.MONDAY -> Weekday.MONDAY
            Calendar.TUESDAY -> Weekday.TUESDAY
            Calendar.WEDNESDAY -> Weekday.WEDNESDAY
            Calendar.THURSDAY -> Weekday.THURSDAY
            Calendar.FRIDAY -> Weekday.FRIDAY
            Calendar.SATURDAY -> Weekday.SATURDAY
            else -> Weekday.UNKNOWN
        }.let { daysOfWeek.contains(it) }
            .takeIf { it }
            ?.let {
                // When start is below end, the window includes both ends, e.g. 480 and 1020 give
                // 480..1020. Otherwise it wraps past midnight, e.g. start 1320 and end 360 accept
                // 1400 and 100 but reject 700. When start equals end, every minute matches.
                if (startMinute < endMinute) {
                    moment.minutesOfDay() in startMinute..endMinute
                } else {
                    moment.minutesOfDay() <= endMinute || moment.minutesOfDay() >= startMinute
                }
            } ?: false
}
