package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The host activity's store, so view models kept there outlive this fragment.
        return fragment.requireActivity().viewModelStore
    }

}
