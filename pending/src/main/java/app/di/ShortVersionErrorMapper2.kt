package app.di

import app.core.DeviceInfo

object ShortVersionErrorMapper2 : Function2<Throwable, DeviceInfo?, ProtocolResponse> {
    /**
     * Every error maps to ERROR_UNEXPECTED; the throwable and device info are ignored.
     */
    override operator fun invoke(error: Throwable, deviceInfo: DeviceInfo?): ProtocolResponse =
        ProtocolResponse(error = ProtocolResponse.ErrorCode.ERROR_UNEXPECTED)
}
