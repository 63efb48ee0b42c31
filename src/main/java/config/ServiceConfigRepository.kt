package config

import androidx.lifecycle.MutableLiveData
import com.miroro.inhome.data.models.ServiceConfig
import data.state.Cache
import data.state.Resource

internal class ServiceConfigRepository :
  Cache<Unit, ServiceConfig> {

  /**
   * Held in memory only, so the config lasts as long as this repository.
   */
  val configHolder = MutableLiveData<ServiceConfig>()

  override suspend fun get(key: Unit) =
    configHolder.value?.let { Resource.Success(it) } ?: Resource.Empty

  override suspend fun isFresh(key: Unit) = configHolder.value != null

  override suspend fun put(key: Unit, value: ServiceConfig) {
    configHolder.postValue(value)
  }

  override suspend fun clear(key: Unit) {
    configHolder.postValue(null)
  }

  /**
   * Same effect as the Unit overload; both clear the held config.
   */
  override suspend fun clearAll() {
    configHolder.postValue(null)
  }
}
