package app.ui2

import android.content.Context

class ScreenHolder(val context: Context) {
    /**
     * Nested type, so outside code refers to ScreenHolder.State.Connected.
     */
    sealed class State { object Connected : State(); object Disconnected : State() }
}
