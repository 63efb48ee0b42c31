/*
 * Loads the service configuration for the current user through a Retrofit-generated
 * ServiceConfigApi and converts the HTTP response into a Resource.
 */
package com.miroro.inhome.configuration.api

import app.config.ServiceConfigApi
import app.config.ServiceConfigSource
import app.core.errorDetail
import app.core.errorMessage
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.ServiceConfig
import data.state.Resource
import logging.Logger
import retrofit2.Retrofit

class ImplAppConfig(
    retrofit: Retrofit,
    private val userStore: UserStore
) : ServiceConfigSource {

    private val appConfigApi: ServiceConfigApi = retrofit.create(ServiceConfigApi::class.java)

    override suspend fun fetchServiceConfig(): Resource<ServiceConfig> {
        val user = userStore.observeProfile()
        val api = appConfigApi.fetchServiceConfig(user.id)
        // A successful response with a null body yields Resource.Empty rather than Success.
        return if (api.isSuccessful) {
            val data = api.body()
            if (data != null) {
                Resource.Success(data)
            } else {
                Resource.Empty
            }
        } else {
            // The errorMessage text is only logged, while the returned Failure carries errorDetail
            // instead.
            val error = Error(errorMessage(api))
            Logger.log(error)
            Resource.Failure(Error(errorDetail(api)))
        }
    }

}
