package app.schedule

/**
 * The kind of device an installation is booked for: a grocery box, or any other device.
 */
sealed class DeviceFamily {
    object StandardFamily : DeviceFamily()
    object FennoNixFamily : DeviceFamily()
}
