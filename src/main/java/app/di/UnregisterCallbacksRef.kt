/*
 * Removes the given activity lifecycle callbacks from the bound Application. Only the same
 * instance that was registered is removed.
 */
package app.di

import android.app.Application

class UnregisterCallbacksRef(private val receiver: Application) : (android.app.Application.ActivityLifecycleCallbacks) -> Unit {
  override operator fun invoke(activityLifecycleCallbacks: android.app.Application.ActivityLifecycleCallbacks) {
    receiver.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
  }
}
