package views

import android.view.View

/** Lets the view draw under the status bar; its window insets then say how far to pad. */
@Suppress("DEPRECATION")
fun View.setupLayout() {
    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}
