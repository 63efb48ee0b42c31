package app.di

import app.core.ThreadCalendar
import java.util.Calendar

// The constructor argument is not used; the offset is always 30 seconds back.
class CalendarOffsetAction(variant: Int) : (ThreadCalendar) -> Unit {

    /**
     * Mutates the calendar in place. For example, a time of 12:00:30 becomes 12:00:00.
     */
    override fun invoke(threadCalendar: ThreadCalendar) {
        val calendar = threadCalendar.calendar
        calendar.add(Calendar.SECOND, -30)
    }
}
