package app.di

class DeviceAssigner(private val device: VersionInfo2) : Function1<DeviceInfo.Builder, Unit> {

    override fun invoke(builder: DeviceInfo.Builder) {
        // Overwrites any firmware version already set and leaves the builder's other fields untouched.
        builder.firmware = device
    }

}
