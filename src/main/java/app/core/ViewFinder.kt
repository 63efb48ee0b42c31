package app.core

import android.view.View
import android.view.ViewGroup

/** Looks views up in a view tree by their class. */
object ViewFinder {
    /** Adds to [into] every descendant of [root] that is a [type], depth first. */
    @JvmStatic
    fun <T : View> findAll(into: MutableList<T>, root: ViewGroup, type: Class<T>) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (type.isInstance(child)) into.add(type.cast(child)!!)
            if (child is ViewGroup) findAll(into, child, type)
        }
    }
}
