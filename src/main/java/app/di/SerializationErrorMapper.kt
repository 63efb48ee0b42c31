/*
 * Maps a failure to an AccountResult3 with null in the first slot: NumberFormatException and
 * SerializationException give ERROR_SERIALIZATION, anything else gives ERROR_UNEXPECTED.
 */
package app.di

import kotlinx.serialization.SerializationException

object SerializationErrorMapper : (Throwable) -> AccountResult3 {

  override fun invoke(p1: Throwable): AccountResult3 {
    val errorType: AccountResult3.ErrorType =
            if (p1 !is NumberFormatException && p1 !is SerializationException) {
              AccountResult3.ErrorType.ERROR_UNEXPECTED
            } else {
              AccountResult3.ErrorType.ERROR_SERIALIZATION
            }

    return AccountResult3(null, errorType, 1)
  }
}
