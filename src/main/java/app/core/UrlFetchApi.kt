package app.core

import retrofit2.Response as s_2
import retrofit2.http.Streaming as f_2
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody as z_2
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface UrlFetchApi {

    /**
     * An absolute url bypasses the base URL. The headers ask caches for a fresh response.
     */
    @GET
    @f_2
    @Headers(value = ["Cache-Control: no-cache, no-store"])
    fun fetch(
        @Url url: String
    ): Single<s_2<z_2>>
}
