package app.di

/** ThrottleFunction's window test: a timestamp at or below the cutoff has left the window. */
class MaxValueFilter(private val max: Long) : (Long) -> Boolean {
    override fun invoke(value: Long): Boolean = value <= max
}
