/*
 * Maps any failure to an UploadDfuResponse with ERROR_UNEXPECTED.
 */
package app.di

import app.di.ShortVersion

object ShortVersionErrorMapper : (Throwable, ShortVersion?) -> UploadDfuResponse {
    override fun invoke(t: Throwable, p: ShortVersion?): UploadDfuResponse = UploadDfuResponse(
        UploadDfuResponse.DfuError.ERROR_UNEXPECTED
    )
}
