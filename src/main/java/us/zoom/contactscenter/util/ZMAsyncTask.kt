/*
 * Runs doInBackground on a shared cached thread pool and posts the result to the main looper.
 * There onPostExecute runs unless cancel was called before the posted step executes.
 */
package us.zoom.contactscenter.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Work on a background thread whose result is handed to the main thread; a cancelled task hands
 * on nothing.
 */
abstract class ZMAsyncTask<Params, Progress, Result> {
    /**
     * Volatile because cancel may write it on one thread while the main thread reads it when the
     * result is delivered.
     */
    @Volatile
    var isCancelled = false
        private set
    private var future: Future<*>? = null

    abstract fun doInBackground(vararg params: Params): Result

    open fun onPostExecute(result: Result) {}

    @SafeVarargs
    fun execute(vararg params: Params): ZMAsyncTask<Params, Progress, Result> {
        future = executor.submit {
            val result = doInBackground(*params)
            // Checked at delivery, so a cancel after the background work finished still suppresses
            // the callback.
            mainHandler.post { if (!isCancelled) onPostExecute(result) }
        }
        return this
    }

    fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        isCancelled = true
        // False when execute was never called.
        return future?.cancel(mayInterruptIfRunning) ?: false
    }

    companion object {
        private val executor: ExecutorService = Executors.newCachedThreadPool()
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
