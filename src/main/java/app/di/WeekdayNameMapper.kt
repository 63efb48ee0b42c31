/*
 * Maps a weekday to its two-letter code, SUNDAY to SU and so on; UNKNOWN throws
 * IllegalStateException, so it must not reach this mapper.
 */
package app.di

val WeekdayNameMapper: (Weekday) -> String = { weekday ->
    when (weekday) {
        Weekday.SUNDAY -> "SU"
        Weekday.MONDAY -> "MO"
        Weekday.TUESDAY -> "TU"
        Weekday.WEDNESDAY -> "WE"
        Weekday.THURSDAY -> "TH"
        Weekday.FRIDAY -> "FR"
        Weekday.SATURDAY -> "SA"
        Weekday.UNKNOWN -> error("Unexpected Weekday.UNKNOWN value.")
    }
}
