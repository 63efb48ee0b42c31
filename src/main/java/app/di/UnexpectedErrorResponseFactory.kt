/*
 * Error fallback returning a GetOperationHistoryResponse with ERROR_UNEXPECTED and nulls,
 * regardless of the throwable or context passed.
 */
package app.di

import app.di.ShortVersion as Context2

object UnexpectedErrorResponseFactory : (Throwable, Context2?) -> GetOperationHistoryResponse {

  override fun invoke(
      p1: Throwable,
      p2: Context2?
  ): GetOperationHistoryResponse {
    return GetOperationHistoryResponse(
        GetOperationHistoryResponse.ErrorType.ERROR_UNEXPECTED, null, null, 6)
  }
}
