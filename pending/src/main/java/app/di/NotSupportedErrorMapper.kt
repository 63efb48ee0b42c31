package app.di

import app.di.ShortVersion

val NotSupportedErrorMapper: (Throwable, ShortVersion?) -> ArmTouchToUnlockResponse = { e, _ ->
    val isNotSupported: Boolean? = e.message?.contains("NotSupported")
    ArmTouchToUnlockResponse(
        null,
        if (isNotSupported == true) ArmTouchToUnlockResponse.ErrorType.ERROR_NOT_SUPPORTED
        else ArmTouchToUnlockResponse.ErrorType.ERROR_UNEXPECTED
    )
}
