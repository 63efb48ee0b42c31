/*
 * Holds one OkHttp client with connect, read and write timeouts in seconds, and builds a Retrofit
 * on it for the download services. The shared instance is created lazily, under a lock, with
 * 30-second timeouts. buildRetrofit must run before createService, because createService reads the
 * Retrofit that buildRetrofit stored.
 */
package us.zoom.contactscenter.download

import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * api helper
 *
 */
class ApiHelper(
    connectTimeOut: Int,
    readTimeOut: Int,
    writeTimeOut: Int,
) {
    private var retrofit: Retrofit? = null

    /**
     * The http client
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeOut.toLong(), TimeUnit.SECONDS)
        .readTimeout(readTimeOut.toLong(), TimeUnit.SECONDS)
        .writeTimeout(writeTimeOut.toLong(), TimeUnit.SECONDS)
        .build()

    private constructor() : this(30, 30, 30)

    /**
     * build Retrofit
     *
     */
    fun buildRetrofit(): ApiHelper {
        retrofit = Retrofit.Builder()
            .baseUrl("https://download.example")
            .client(httpClient)
            .build()

        return this
    }


    fun <T> createService(serviceClass: Class<T>): T {
        // Throws NullPointerException if buildRetrofit was never called on this instance.
        return retrofit!!.create(serviceClass)
    }

    companion object {
        private const val TAG = "ApiHelper"

        /**
         * instance
         */
        val instance: ApiHelper by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { ApiHelper() }
    }
}
