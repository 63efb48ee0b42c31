package app.core

import retrofit2.HttpException
import retrofit2.Response

/** The failure of an unsuccessful Retrofit response: its text for the log, and as an exception. */
object ApiErrors {
    @JvmStatic
    fun message(response: Response<*>): String = "HTTP ${response.code()} ${response.message()}"

    @JvmStatic
    fun exception(response: Response<*>): HttpException = HttpException(response)
}
