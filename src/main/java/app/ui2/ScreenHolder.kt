package app.ui2

import android.content.Context

class ScreenHolder(val context: Context) {
    /**
     * Nested type, so outside code refers to ScreenHolder.Screen.Home.
     */
    sealed class Screen { object Home : Screen(); object Detail : Screen() }
}
