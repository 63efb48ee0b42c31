/*
 * Subtracts 30 from field 5 of the wrapped calendar, changing it in place.
 */
package app.di

import app.core.ThreadCalendar as TimeCalendar

class ListInsertAction(index: Int) : (TimeCalendar) -> Unit {
    override fun invoke(time: TimeCalendar) {
        time.calendar.add(5, -30)
    }
}
