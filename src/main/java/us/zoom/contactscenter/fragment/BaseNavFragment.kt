/*
 * Adds guarded navigation and a fixed order of view lifecycle hooks to BaseFragment. Both navigate
 * overloads check that the current destination knows the action id before navigating, and return
 * null rather than navigating when it does not. finishIfNoBackStack pops the back stack and falls
 * back to onExit plus finishing the activity when nothing was popped. Subclasses supply every
 * hook, which onViewCreated and onDestroyView call in a set sequence.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import us.zoom.contactscenter.app.BaseFragment

abstract class BaseNavFragment: BaseFragment() {

    /**
     * Returns Unit after navigating and null when the action is unknown or there is no current
     * destination, so callers can tell a skipped navigation apart.
     */
    fun navigate(direction: NavDirections): Unit? =
        findNavController().run {
            if (currentDestination?.getAction(direction.actionId) != null) {
                navigate(direction)
                Unit
            } else {
                null
            }
        }


    fun navigate(direction: NavDirections, navOptions: NavOptions?): Unit? =
        findNavController().run {
            if (currentDestination?.getAction(direction.actionId) != null) {
                // Navigating by action id lets navOptions be applied, and the direction's
                // arguments are passed along as they are.
                navigate(direction.actionId, direction.arguments, navOptions)
                Unit
            } else {
                null
            }
        }

    fun finishIfNoBackStack() {
        // popBackStack returns false when there was nothing to pop, which is the only case that
        // exits.
        if (!findNavController().popBackStack()) {
            onExit()
            activity?.finish()
        }
    }

    abstract override fun initViews()
    abstract override fun initListeners()
    abstract override fun initData()
    abstract override fun observeData()
    abstract fun setupToolbar()
    abstract override fun onBeforeDestroyView()
    abstract override fun onAfterDestroyView()
    abstract override fun onExit()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        super.onCreateView(inflater, container, savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are set up before their listeners, and data is loaded before observers and the
        // toolbar are attached.
        initViews()
        initListeners()
        initData()
        observeData()
        setupToolbar()
    }

    override fun onDestroyView() {
        // onBeforeDestroyView runs before the base teardown and onAfterDestroyView runs after it.
        onBeforeDestroyView()
        super.onDestroyView()
        onAfterDestroyView()
    }

}
