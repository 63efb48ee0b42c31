/*
 * Keeps listeners in insertion order without duplicates, with every read and write made under the
 * lock of one Vector. Callers on any thread add, remove or clear listeners, and each call returns
 * the new count. The listeners property hands out a copy, so iterating it never holds the lock or
 * sees later changes.
 */
package us.zoom.contactscenter.util

import java.util.Vector

/**
 * Thread-safe list of mListeners. Every method locks on the same Vector instance.
 */
class ListenerRegistry {
    /**
     * Every method synchronizes on this object, so it must not be replaced while the registry is
     * in use, even though it is declared var.
     */
    private var mListeners = Vector<IListener>()

    /**
     * Null listeners and listeners already present (by equals) are ignored; the method returns the
     * count after the call.
     */
    fun addListener(listener: IListener?): Int {
        synchronized(mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener)
            }
            return mListeners.size
        }
    }

    fun removeAllInstances(listener: IListener?): Int {
        synchronized(mListeners) {
            if (listener != null) {
                val temp = Vector<IListener>()
                temp.add(listener)
                mListeners.removeAll(temp)
                temp.clear()
            }
            return mListeners.size
        }
    }

    fun removeListener(listener: IListener?): Int {
        synchronized(mListeners) {
            listener?.let { mListeners.remove(it) }
            return mListeners.size
        }
    }

    /**
     * Removes every listener whose runtime class is exactly the argument's class; subclasses stay,
     * and the argument itself need not be registered.
     */
    fun removeListenersOfClass(listener: IListener?): Int {
        synchronized(mListeners) {
            if (listener != null) {
                val iterator = mListeners.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().javaClass == listener.javaClass) {
                        iterator.remove()
                    }
                }
            }
            return mListeners.size
        }
    }

    /**
     * Returns a copy, so callers may iterate it while others add or remove listeners.
     */
    val listeners: Array<IListener>
        get() = synchronized(mListeners) {
            mListeners.toTypedArray()
        }

    fun clearListeners() {
        synchronized(mListeners) {
            mListeners.clear()
        }
    }

    fun listenerCount(): Int {
        synchronized(mListeners) {
            return mListeners.size
        }
    }
}
