/*
 * Wraps View.findViewById as a function; gives null when no descendant has the id.
 */
package app.di

import android.view.View

object FindViewByIdFunction : (View, Int) -> View? {

    override fun invoke(view: View, id: Int) = view.findViewById<View?>(id)
}
