/*
 * Delivers an owner's start and stop lifecycle events to two typed callbacks through
 * annotation-based dispatch on a LifecycleObserver.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface StartStopObserver<T> : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: T)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: T)
}
