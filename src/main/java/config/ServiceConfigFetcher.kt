/*
 * Adapts the config source to Fetcher, ignoring the Unit input and returning fetchServiceConfig's
 * result.
 */
package config

import app.config.ServiceConfigSource
import com.miroro.inhome.data.models.ServiceConfig
import data.state.Fetcher

class ServiceConfigFetcher(val appConfig: ServiceConfigSource) :
  Fetcher<Unit, ServiceConfig> {
  override suspend fun fetch(input: Unit) = appConfig.fetchServiceConfig()
}
