/*
 * A delegate-style function that finds a view by its id through findView. If none is found, it
 * throws IllegalStateException naming the id and property.
 */
package app.di

import android.view.View
import kotlin.reflect.KProperty

class ViewFinder(
    val findView: (Any, Int) -> View?,
    val viewId: Int,
) : (Any, KProperty<*>) -> View {
    override fun invoke(owner: Any, property: KProperty<*>): View =
        findView(owner, viewId)
            ?: throw IllegalStateException("View ID $viewId for '${property.name}' not found.")
}
