package app.di

import org.koin.core.parameter.parametersOf

internal class DeviceLazyName(private val device: DeviceBoltViewModel) : () -> Any? {

    /**
     * Defers the parametersOf call on the device until invoke runs.
     */
    override fun invoke(): Any? {
        return parametersOf(device)
    }
}
