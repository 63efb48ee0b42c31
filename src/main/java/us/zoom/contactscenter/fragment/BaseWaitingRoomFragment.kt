package us.zoom.contactscenter.fragment

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.api.ClientEvent
import us.zoom.contactscenter.api.ZoomCCVideoListener
import us.zoom.contactscenter.data.UiEventOwner
import us.zoom.contactscenter.data.event.UiEventManager

/**
 * Base of the waiting room: it hears the video sink and the video service, and runs the
 * screen's set-up hooks in order once its view exists (arguments, views, listeners, live data,
 * then the listeners are registered); they are unregistered and the binding released when the
 * view goes.
 */
abstract class BaseWaitingRoomFragment : Fragment(), CCVideoSink.VideoListener, ZoomCCVideoListener, UiEventOwner {
    private var eventManager: UiEventManager? = null

    abstract fun initArgs()
    abstract fun initView()
    abstract fun initListener()
    abstract fun initLiveData()
    abstract fun registerListeners()
    abstract fun unregisterListeners()
    abstract fun releaseBinding()

    /** Runs when the screen is left for good. */
    open fun onExit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventManager = UiEventManager(this, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        initListener()
        initLiveData()
        registerListeners()
    }

    override fun onDestroyView() {
        unregisterListeners()
        super.onDestroyView()
        releaseBinding()
    }

    fun uiEventManager(): UiEventManager? = eventManager

    /** Navigates only when the current destination has the action, so a late call does nothing. */
    fun navigate(direction: NavDirections) {
        val controller = findNavController()
        if (controller.currentDestination?.getAction(direction.actionId) != null) {
            controller.navigate(direction)
        }
    }

    /** Leaves the module's screens: the hosting activity finishes. */
    fun closePage() {
        activity?.finish()
    }

    fun checkPermission(permission: String): Int {
        val context = context ?: return PackageManager.PERMISSION_DENIED
        return ContextCompat.checkSelfPermission(context, permission)
    }

    @Suppress("DEPRECATION")
    fun requestAppPermissions(permissions: Array<String>, requestCode: Int) {
        requestPermissions(permissions, requestCode)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        (this as? CCWaitingRoomFragment)?.onPermissionsResult(requestCode, arrayOf(*permissions), grantResults.toTypedArray())
    }

    override fun onClientEvent(event: ClientEvent) {}

    override fun onEngagementStart(engagementId: String) {}

    override fun unreadMsgCountChanged(count: Int) {}
}
