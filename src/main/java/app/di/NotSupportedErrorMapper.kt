/*
 * Maps a failed arm-touch-to-unlock to ERROR_NOT_SUPPORTED when the message contains NotSupported,
 * else ERROR_UNEXPECTED, including for a null message.
 */
package app.di

import app.di.ShortVersion

val NotSupportedErrorMapper: (Throwable, ShortVersion?) -> ArmTouchToUnlockResponse = { e, _ ->
    val isNotSupported: Boolean? = e.message?.contains("NotSupported")
    ArmTouchToUnlockResponse(
        null,
        if (isNotSupported == true) ArmTouchToUnlockResponse.ArmTouchToUnlockError.ERROR_NOT_SUPPORTED
        else ArmTouchToUnlockResponse.ArmTouchToUnlockError.ERROR_UNEXPECTED,
        1
    )
}
