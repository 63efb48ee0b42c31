/*
 * Abstraction that loads the service config wrapped in a Resource.
 */
package app.config

import com.miroro.inhome.data.models.ServiceConfig
import data.state.Resource

interface ServiceConfigSource {
    suspend fun fetchServiceConfig(): Resource<ServiceConfig>
}
