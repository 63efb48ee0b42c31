/*
 * Turns service configuration updates into a LiveData of RankedItem.Second for the item pipeline.
 * messageSource subscribes to the config store once and then attaches an UpdateConfigListener,
 * built with this watcher, on the main dispatcher. Callers always receive the same messages
 * LiveData, which is returned before the listener is attached. addItem ignores incoming items.
 */
package com.miroro.inhome.configuration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.feedback.RankedItem
import app.prefs.BuildVersionChecker
import com.miroro.inhome.data.models.ServiceConfig
import config.UpdateConfigListener
import data.state.Resource
import itemstore.ItemSource
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UpdateAppWatcher(
    val appUpdatesManager: BuildVersionChecker,
    private val configStore: ServiceConfigStore
) : ItemSource<RankedItem.Second> {

    private lateinit var serviceConfigStream: LiveData<Resource<ServiceConfig>>

    private var observer: Observer<Any?>? = null

    /**
     * This scope uses its own Job, so a launched start runs independently of the caller's
     * coroutine.
     */
    private val scope: CoroutineScope =
        CoroutineScope(Job() + Dispatchers.Main)

    val messages = MutableLiveData<RankedItem.Second>()

    override val itemClass: KClass<RankedItem.Second>
        get() = RankedItem.Second::class

    override fun addItem(message: RankedItem.Second) {
        // no impl
    }

    override suspend fun messageSource(): LiveData<RankedItem.Second> {
        if (!::serviceConfigStream.isInitialized) {
            serviceConfigStream = configStore.subscribe(Unit)
        }
        // observer stays null until start runs, so calls made before then can each launch start.
        // The guard inside start keeps only the first listener.
        if (observer == null) {
            scope.launch(Dispatchers.Main) { start() }
        }
        return messages
    }

    private fun start() {
        if (observer != null) return
        observer = UpdateConfigListener(this)
        // observeForever has no lifecycle owner, so the listener stays attached until it is
        // explicitly removed.
        serviceConfigStream.observeForever(observer!!)
    }
}
