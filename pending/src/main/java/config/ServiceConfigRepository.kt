package config

import androidx.lifecycle.x_2
import com.miroro.inhome.data.models.ServiceConfig
import data.state.Resource
import data.state.Store2

internal class ServiceConfigRepository :
  Store2<Unit, ServiceConfig> {

  /**
   * Held in memory only, so the config lasts as long as this repository.
   */
  val configHolder = x_2<ServiceConfig>()

  override suspend fun getConfig(input: Unit) =
    configHolder.d()?.let { Resource.Success2(it) } ?: Resource.Empty2

  override suspend fun hasConfig(input: Unit) = configHolder.d() != null

  override suspend fun saveConfig(input: Unit, output: ServiceConfig) {
    configHolder.j(output)
  }

  override suspend fun clearConfig(input: Unit) {
    configHolder.j(null)
  }

  /**
   * Same effect as the Unit overload; both clear the held config.
   */
  override suspend fun clearConfig() {
    configHolder.j(null)
  }
}
