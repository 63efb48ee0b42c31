/*
 * Pairs the user stream with the service configuration stream and hands each pair to a
 * SettingsObserver bound to the caller's lifecycle owner. settingsVisible starts as false, and as
 * a BehaviorSubject it replays its latest value to new subscribers.
 */
package com.miroro.inhome.configuration.managers

import androidx.lifecycle.LifecycleOwner
import app.core.MiscUtils
import app.prefs.BuildVersionChecker
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.configuration.ServiceConfigStore
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import settings.SettingsObserver

class SettingsIndicatorManager(
    val appUpdatesManager: BuildVersionChecker,
    private val userStore: UserStore,
    private val serviceConfigStore: ServiceConfigStore
) {

    val settingsVisible: Subject<Boolean> = BehaviorSubject.createDefault(false)

    suspend fun showSettingsBatch(owner: LifecycleOwner) {
        val userStream = userStore.subscribe(Unit)
        val configStream = serviceConfigStore.subscribe(Unit)
        try {
            // coroutineScope waits for the launched main-thread block, so showSettingsBatch
            // returns only after the observer is registered.
            coroutineScope {
                launch(Dispatchers.Main) {
                    val observable = MiscUtils.combineLiveData(userStream, configStream) { u, c ->
                        u to c
                    }
                    // Observing with the owner ties delivery to that lifecycle, so updates stop
                    // once the owner is destroyed.
                    observable.observe(owner, SettingsObserver(this@SettingsIndicatorManager))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so it still reaches the caller. Any other error is only
            // logged and swallowed.
            if (e is CancellationException) throw e
            Logger.log(e)
        }

    }
}
