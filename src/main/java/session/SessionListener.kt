package session

import androidx.lifecycle.LiveData

/** A telemetry session: its start, its id, the app's foreground changes and the event sequence. */
interface SessionListener {
    var sessionStart: Long
    val sessionId: LiveData<String>

    fun onAppForegrounded()
    fun onAppBackgrounded()
    fun onAppWarmStart()
    fun nextSequenceId(): Int
}
