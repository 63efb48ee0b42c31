package app.di

object ArmForTouchRetry : (Int, ArmTouchToUnlockResponse) -> Boolean {
    override fun invoke(retryCount: Int, response: ArmTouchToUnlockResponse): Boolean {
        // Only KEY_NOT_FOUND is retried, up to retryCount 2. This when has no else, so a new
        // ErrorType must be mapped here.
        val shouldRetry = retryCount <= 2 && when (response.errorType) {
            ArmTouchToUnlockResponse.ErrorType.KEY_NOT_FOUND -> true
            ArmTouchToUnlockResponse.ErrorType.INVALID_OPERATION -> false
            null -> false
        }
        if (shouldRetry) Logger.forTag("DeviceProxy")
            .debug("Failed to arm for touch: ${response.errorType}. Retry #${retryCount} now.")
        return shouldRetry
    }
}
