package app.di

import app.core.DeviceInfo

object ErrorResponseFactory : (Throwable, DeviceInfo) -> ResponseStatus {
    /**
     * Always reports an unexpected error, whatever the throwable or device.
     */
    override fun invoke(p1: Throwable, p2: DeviceInfo): ResponseStatus {
        return ResponseStatus(false, ResponseStatus.ResponseErrorType.ERROR_UNEXPECTED)
    }
}
