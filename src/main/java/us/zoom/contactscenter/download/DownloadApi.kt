package us.zoom.contactscenter.download

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

// File download API
interface DownloadApi {
    /**
     * download call
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    fun downloadCall(@Url url: String?): Call<ResponseBody?>?

    /**
     * download now
     *
     * @param url
     * @return
     */
    // Streaming suspending downloads
    @Streaming
    @GET
    suspend fun download(@Url url: String?): Response<ResponseBody?>?
}
