package app.state

import app.di.Snapshot

/**
 * Holds the latest [Snapshot] that DispatchConsumer 4 sets.
 */
class ValueSlot {
    var value: Snapshot? = null
        private set

    fun set(snapshot: Snapshot) {
        value = snapshot
    }
}
