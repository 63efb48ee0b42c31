/*
 * Retrofit endpoint that fetches the Android customer service config, sending the user id in the
 * CID header.
 */
package app.config

import com.miroro.inhome.data.models.ServiceConfig
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface ServiceConfigApi {
    @GET("/service_config/inhome-customer-android")
    suspend fun fetchServiceConfig(@Header("CID") userId: String): Response<ServiceConfig>
}
