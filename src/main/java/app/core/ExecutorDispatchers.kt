package app.core

import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import okhttp3.Response

/**
 * Helpers for Room's executors and for logging network responses.
 */
object ExecutorDispatchers {
    @JvmStatic
    fun asDispatcher(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /** The response's headers by name; a repeated header keeps its last value. */
    @JvmStatic
    fun headersToMap(response: Response): Map<String, String> = response.headers.toMap()
}
