/*
 * Error mapper for configure-BLE-for-DFU failures that gives ERROR_UNEXPECTED or no error type, by
 * firmware version and error message.
 */
package app.di

import app.di.ShortVersion

val InvalidParamErrorMapper: (Throwable, ShortVersion?) -> ConfigureBleForDfuResponse = { e, version ->
    // Before firmware 2.3, an InvalidParam error is reported as no error.
    val isBefore23: Boolean? = version?.let { (if (it.major != 2) it.major - 2 else it.minor - 3) < 0 }
    ConfigureBleForDfuResponse(
        when (isBefore23) {
            // isBefore23 is true for 1.9 (1-2<0) or 2.2 (2-3<0) and false for 2.5; a null version
            // falls to ERROR_UNEXPECTED below. A null message counts as lacking InvalidParam.
            true -> when (e.message?.contains("InvalidParam") != true) {
                true -> ConfigureBleForDfuResponse.ConfigureErrorType.ERROR_UNEXPECTED
                else -> null
            }
            else -> ConfigureBleForDfuResponse.ConfigureErrorType.ERROR_UNEXPECTED
        }
    )
}
