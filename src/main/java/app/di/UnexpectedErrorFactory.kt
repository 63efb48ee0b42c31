/*
 * Error fallback returning an ERROR_UNEXPECTED upload response whatever throwable or context is
 * passed.
 */
package app.di

import app.di.ShortVersion as Context2

object UnexpectedErrorFactory : (Throwable, Context2?) -> UploadDfuResponse {

  override fun invoke(p1: Throwable, p2: Context2?): UploadDfuResponse {
    return UploadDfuResponse(UploadDfuResponse.DfuError.ERROR_UNEXPECTED)
  }
}
