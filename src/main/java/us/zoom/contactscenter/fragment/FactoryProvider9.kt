/*
 * Returns the host activity's default ViewModel factory, so it needs the fragment attached when
 * invoked.
 */
package us.zoom.contactscenter.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FactoryProvider9(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
