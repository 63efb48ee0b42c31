/*
 * Supplies a view-model factory for a fragment by delegating to Helpers.activityViewModelFactory
 * with the fragment and a fixed description string.
 */
package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core.Helpers

class ActivityViewModelFactoryProvider(
    val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return Helpers.activityViewModelFactory(
            fragment,
            "requireActivity().defaultViewModelProviderFactory"
        )
    }

}
