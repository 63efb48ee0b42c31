/*
 * Registers the given activity lifecycle callbacks on the bound Application. To stop them, pass
 * the same instance to unregisterActivityLifecycleCallbacks.
 */
package app.di

import android.app.Application

class RegisterCallbacksRef(private val receiver: Application) : (android.app.Application.ActivityLifecycleCallbacks) -> Unit {
  override operator fun invoke(activityLifecycleCallbacks: android.app.Application.ActivityLifecycleCallbacks) {
    receiver.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
  }
}
