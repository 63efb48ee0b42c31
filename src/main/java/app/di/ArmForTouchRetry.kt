package app.di

import logging.Logger

object ArmForTouchRetry : (Int, ArmTouchToUnlockResponse) -> Boolean {
    override fun invoke(retryCount: Int, response: ArmTouchToUnlockResponse): Boolean {
        // Only ERROR_NOT_SUPPORTED is retried, up to retryCount 2. This when has no else, so a new
        // ArmTouchToUnlockError must be mapped here.
        val shouldRetry = retryCount <= 2 && when (response.errorType) {
            ArmTouchToUnlockResponse.ArmTouchToUnlockError.ERROR_NOT_SUPPORTED -> true
            ArmTouchToUnlockResponse.ArmTouchToUnlockError.ERROR_UNEXPECTED -> false
            null -> false
        }
        if (shouldRetry) Logger.tag("DeviceProxy")
            .debug("Failed to arm for touch: ${response.errorType}. Retry #${retryCount} now.")
        return shouldRetry
    }
}
