/*
 * Gives the host activity's ViewModelStore, sharing models across its fragments; requires an
 * attached activity.
 */
package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider7(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
