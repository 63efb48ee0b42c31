package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import us.zoom.contactscenter.data.UiEventOwner
import us.zoom.contactscenter.data.event.UiEventManager

/**
 * Base of the module's in-call screens: the arguments are read on create; once the view exists its
 * views, events and data observers are set up and the listeners added; with the view the listeners
 * are removed and the binding released.
 */
abstract class CCBaseFragment : Fragment(), UiEventOwner {
    private val eventManager by lazy { UiEventManager(this, lifecycle) }

    open fun initArguments() {}
    open fun initView() {}
    open fun initEvents() {}
    open fun initLiveData() {}
    open fun addListeners() {}
    open fun removeListeners() {}
    open fun releaseBinding() {}
    open fun onStartHook() {}
    open fun onResumeHook() {}
    open fun onStopHook() {}

    /** Runs UI work against this screen once it is resumed. */
    fun getEventListener(): UiEventManager = eventManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initEvents()
        initLiveData()
        addListeners()
    }

    override fun onStart() {
        super.onStart()
        onStartHook()
    }

    override fun onResume() {
        super.onResume()
        onResumeHook()
    }

    override fun onStop() {
        onStopHook()
        super.onStop()
    }

    override fun onDestroyView() {
        removeListeners()
        super.onDestroyView()
        releaseBinding()
    }

    fun checkPermission(permission: String): Int = ContextCompat.checkSelfPermission(requireContext(), permission)

    fun askPermissions(permissions: Array<String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }

    /** Navigates only when the current destination has the action, so a late call does nothing. */
    fun navigate(direction: NavDirections) {
        val controller = findNavController()
        if (controller.currentDestination?.getAction(direction.actionId) != null) {
            controller.navigate(direction)
        }
    }

    fun closeFragment() {
        if (!findNavController().popBackStack()) activity?.finish()
    }
}
