/*
 * Retrofit API that sends a GET to a full URL given per call, streams the body instead of
 * buffering it, and tells caches not to store or reuse it.
 */
package app.core

import retrofit2.Response
import retrofit2.http.Streaming
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface UrlFetchApi {

    @GET
    @Streaming
    @Headers(value = ["Cache-Control: no-cache, no-store"])
    fun fetch(
        @Url url: String
    ): Single<Response<ResponseBody>>
}
