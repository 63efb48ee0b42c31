package us.zoom.contactscenter.data.event

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import us.zoom.contactscenter.data.UiEventOwner

/**
 * Runs UI actions on the main thread against their owner. post runs on the next loop;
 * postWhenResumed runs at once while the owner is resumed, else keeps the action until it
 * resumes, so a dialog is never shown on a paused screen.
 */
class UiEventManager(private val owner: UiEventOwner, private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayList<UiEventAction>()

    init {
        lifecycle.addObserver(this)
    }

    fun post(action: UiEventAction) {
        handler.post { action.run(owner) }
    }

    fun postWhenResumed(action: UiEventAction) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            action.run(owner)
        } else {
            pending.add(action)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        val actions = ArrayList(pending)
        pending.clear()
        actions.forEach { it.run(this.owner) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pending.clear()
        handler.removeCallbacksAndMessages(null)
    }
}
