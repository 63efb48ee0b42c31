package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.core.SettingsHelper

class ActivityViewModelStoreProvider(
    val fragment: Fragment
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // The label marks this as the host activity's store, so view models kept there outlive
        // this fragment.
        return SettingsHelper.getViewModelStore2(
            fragment,
            "requireActivity().viewModelStore"
        )
    }

}
