/*
 * Single-entry cache of the service config in LiveData; any stored value counts as fresh.
 */
package config

import androidx.lifecycle.MutableLiveData
import com.miroro.inhome.data.models.ServiceConfig
import data.state.Resource
import data.state.Cache

internal class ServiceConfigRepository :
  Cache<Unit, ServiceConfig> {

  val configHolder = MutableLiveData<ServiceConfig>()

  override suspend fun get(input: Unit) =
    configHolder.value?.let { Resource.Success(it) } ?: Resource.Empty

  override suspend fun isFresh(input: Unit) = configHolder.value != null

  override suspend fun put(input: Unit, output: ServiceConfig) {
    // postValue applies later on the main thread, so get or isFresh called right after may still
    // see the old value.
    configHolder.postValue(output)
  }

  override suspend fun clear(input: Unit) {
    configHolder.postValue(null)
  }

  override suspend fun clearAll() {
    configHolder.postValue(null)
  }
}
