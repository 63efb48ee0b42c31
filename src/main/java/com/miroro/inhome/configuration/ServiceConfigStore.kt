/*
 * Supplies the single service configuration through the generic Store contract. A repository
 * instance acts as the cache, and a fetcher built from the injected config source loads remote
 * data. observe exposes the repository's held configuration as a LiveData of Resource.
 */
package com.miroro.inhome.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.config.ServiceConfigSource
import app.core.ResultHolder
import com.miroro.inhome.data.models.ServiceConfig
import com.miroro.inhome.data.store.Store
import config.ServiceConfigFetcher
import config.ServiceConfigRepository
import data.state.Cache
import data.state.Fetcher
import data.state.Resource

class ServiceConfigStore(
    private val appConfig: ServiceConfigSource
) : Store<Unit, ServiceConfig>() {

    /**
     * Both properties are lazy, so the same repository instance backs getCache and observe once
     * either is first used.
     */
    private val dataSource by lazy { ServiceConfigRepository() }

    private val fetcher by lazy { ServiceConfigFetcher(appConfig) }

    override fun getCache(): Cache<Unit, ServiceConfig> = dataSource

    override fun getFetcher(): Fetcher<Unit, ServiceConfig> = fetcher

    override suspend fun observe(key: Unit): LiveData<Resource<ServiceConfig>> {
        val config = dataSource.configHolder
        // Each call maps the repository's stream through a new ResultHolder. The key is ignored
        // because there is only one configuration.
        return config.map(ResultHolder())
    }
}
