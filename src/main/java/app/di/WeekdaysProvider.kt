/*
 * Lists every Weekday constant except UNKNOWN, in declaration order.
 */
package app.di

object WeekdaysProvider : () -> List<Weekday> {

    override fun invoke() = Weekday.values().filter { it != Weekday.UNKNOWN }
}
