package us.zoom.contactscenter.util

import java.util.Vector

/**
 * Thread-safe list of listeners. Every method locks on the same Vector instance.
 */
class ListenerRegistry {
    private var listeners = Vector<IListener>()

    fun addListener(listener: IListener?): Int {
        synchronized(listeners) {
            // Null and entries equal to one already present are ignored. The return value is the
            // size after the call.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener)
            }
            return listeners.size
        }
    }

    fun removeAllInstances(listener: IListener?): Int {
        synchronized(listeners) {
            if (listener != null) {
                val temp = Vector<IListener>()
                temp.add(listener)
                // Removes every element equal to `listener`. removeListener below removes only the
                // first.
                listeners.removeAll(temp)
                temp.clear()
            }
            return listeners.size
        }
    }

    fun removeListener(listener: IListener?): Int {
        synchronized(listeners) {
            listener?.let { listeners.remove(it) }
            return listeners.size
        }
    }

    fun removeListenersOfClass(listener: IListener?): Int {
        synchronized(listeners) {
            if (listener != null) {
                val iterator = listeners.iterator()
                while (iterator.hasNext()) {
                    // Exact runtime class match: subclasses of the given listener's class are
                    // kept.
                    if (iterator.next().javaClass == listener.javaClass) {
                        iterator.remove()
                    }
                }
            }
            return listeners.size
        }
    }

    fun getListeners(): Array<IListener> {
        synchronized(listeners) {
            // Returns a snapshot, so callers can iterate and notify without the lock while others
            // add or remove.
            return listeners.toTypedArray()
        }
    }

    fun clearListeners() {
        synchronized(listeners) {
            listeners.clear()
        }
    }

    fun listenerCount(): Int {
        synchronized(listeners) {
            return listeners.size
        }
    }
}
