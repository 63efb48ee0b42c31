/*
 * Builder action that copies deviceSettings from the held DeviceSettingsSession.Params into a
 * DeviceInfo.Builder's settings.
 */
package app.di

import app.core.DeviceSettingsSession

class SetStateAction : Function1<DeviceInfo.Builder, Unit> {
    private val state: DeviceSettingsSession.Params

    constructor(params: DeviceSettingsSession.Params) {
        this.state = params
    }

    override fun invoke(b: DeviceInfo.Builder) {
        val deviceSettings = this.state.deviceSettings
        b.settings = deviceSettings
    }
}
