package app.schedule

/** The session cookies that the app's web pages (scheduling, paywall) are loaded with. */
class ScheduleParams {
    /** One cookie: its name and value, and whether it is HTTP-only and secure. */
    data class Param(val name: String, val value: String, val httpOnly: Boolean, val secure: Boolean)
}
