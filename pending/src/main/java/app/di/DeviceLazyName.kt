package app.di

internal class DeviceLazyName(private val device: DeviceBoltViewModel) : () -> Any? {

    /**
     * Defers the dc.b_2.m0 call on the device until invoke runs.
     */
    override fun invoke(): Any? {
        return dc.b_2.m0(device)
    }
}
