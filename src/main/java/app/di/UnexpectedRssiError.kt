/*
 * Any failure, at any version, becomes a GetRssiResponse carrying ERROR_UNEXPECTED.
 */
package app.di

import app.di.ShortVersion

val UnexpectedRssiError: (Throwable, ShortVersion?) -> GetRssiResponse = { _, _ ->
    GetRssiResponse(null, GetRssiResponse.ErrorType.ERROR_UNEXPECTED)
}
