/*
 * Sets the owner type to Any and repeats the start and stop event annotations on both overriding
 * methods.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

interface ObjectStartStopObserver : StartStopObserver<Any> {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun onStart(owner: Any)

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun onStop(owner: Any)
}
