package app.di

import app.core.DeviceSettingsSession

class SetStateAction : Function1<DeviceState.Builder, Unit> {
    private val state: DeviceSettingsSession.Params

    constructor(params: DeviceSettingsSession.Params) {
        this.state = params
    }

    /**
     * Copies only deviceSettings. Other builder fields keep their values.
     */
    override fun invoke(b: DeviceState.Builder) {
        val deviceSettings = this.state.deviceSettings
        b.deviceSettings = deviceSettings
    }
}
