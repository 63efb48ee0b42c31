/*
 * Keeps a duplicate-free, mutable set of ItemNavigator listeners as a public field.
 */
package listeners

import android.content.Context
import itemstore.ItemNavigator

class ListenerRegistry(context: Context) {
    @JvmField
    val listeners = mutableSetOf<ItemNavigator>()
}
