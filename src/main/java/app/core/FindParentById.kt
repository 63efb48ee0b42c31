package app.core

import android.view.View
import android.view.ViewParent

/** The nearest enclosing view with the given id, or null when no parent has it. */
fun View.findParentById(id: Int): View? {
    var current: ViewParent? = parent
    while (current is View) {
        if (current.id == id) return current
        current = (current as View).parent
    }
    return null
}
