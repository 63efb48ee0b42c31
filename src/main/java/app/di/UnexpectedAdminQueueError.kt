/*
 * Ignores the error and version, always answering ERROR_UNEXPECTED with a null first field.
 */
package app.di

import app.di.ShortVersion

val UnexpectedAdminQueueError: (Throwable, ShortVersion?) -> AdminQueueResponse = { _, _ ->
    AdminQueueResponse(null, AdminQueueResponse.ErrorType.ERROR_UNEXPECTED, 1)
}
