package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import java.lang.reflect.Proxy
import us.zoom.sdk.ZoomVideoSDKDelegate

/** The SDK's callbacks that a video screen doesn't override are ignored. */
private val ignoredSdkEvents = Proxy.newProxyInstance(
    ZoomVideoSDKDelegate::class.java.classLoader, arrayOf(ZoomVideoSDKDelegate::class.java)
) { _, _, _ -> null } as ZoomVideoSDKDelegate

/**
 * Base of the video screens: the arguments are read on create; once the view exists its views,
 * listeners and toolbar are set up, the view model observed and the data loaded; the binding is
 * cleared with the view. Clicks on the screen's buttons come to onClick.
 */
abstract class BaseVideoFragment : Fragment(), View.OnClickListener, ZoomVideoSDKDelegate by ignoredSdkEvents {
    open fun readArguments() {}
    abstract fun setupViews()
    abstract fun setupListeners()
    open fun setupToolbar() {}
    abstract fun observeViewModel()
    open fun loadData() {}
    abstract fun clearBinding()

    /** While the screen is started it listens to the call's events. */
    open fun onStartListening() {}
    open fun onStopListening() {}

    override fun onClick(view: View?) {}

    /** Told when the self-view preview has started. */
    open fun onPreviewStarted() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
        setupToolbar()
        observeViewModel()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        onStartListening()
    }

    override fun onStop() {
        onStopListening()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }

    /** Navigates only when the current destination has the action, so a late call does nothing. */
    fun navigate(direction: NavDirections) {
        val controller = findNavController()
        if (controller.currentDestination?.getAction(direction.actionId) != null) {
            controller.navigate(direction)
        }
    }

    /** Leaves the preview: back to the screen before it, or out of the module when it is the first. */
    fun closeFragment() = dismissPreview()

    fun dismissPreview() {
        if (!findNavController().popBackStack()) {
            activity?.finish()
        }
    }
}
