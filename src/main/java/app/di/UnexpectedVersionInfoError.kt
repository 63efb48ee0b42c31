/*
 * Every version-info failure maps to ERROR_UNEXPECTED, the first two fields null and the last 3.
 */
package app.di

import app.di.ShortVersion

val UnexpectedVersionInfoError: (Throwable, ShortVersion?) -> GetVersionInfoResponse = { _, _ ->
    GetVersionInfoResponse(null, null, GetVersionInfoResponse.GetVersionInfoError.ERROR_UNEXPECTED, 3)
}
