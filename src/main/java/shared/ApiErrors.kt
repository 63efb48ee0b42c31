package shared

import com.miroro.inhome.core.models.ApiError
import com.miroro.inhome.core.models.ApiErrorJsonAdapter
import com.squareup.moshi.Moshi
import retrofit2.HttpException

/**
 * The API's error body ({"errors": [{"message": ...}]}) of a failed HTTP call; null for any other
 * failure or an unreadable body.
 */
fun Throwable.toApiError(): ApiError? {
    val body = (this as? HttpException)?.response()?.errorBody()?.string() ?: return null
    return try {
        ApiErrorJsonAdapter(Moshi.Builder().build()).fromJson(body)
    } catch (e: Exception) {
        null
    }
}

/**
 * Ten digits once the formatting is taken out, e.g. "(555) 010-0123".
 */
fun String.isValidPhone(): Boolean = filter { it.isDigit() }.length == 10
