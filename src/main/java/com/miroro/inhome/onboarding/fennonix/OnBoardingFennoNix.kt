/*
 * Runs one step of a setup flow, with the step chosen by a screen type passed in the fragment
 * arguments: it picks the artwork and texts, and on the QR screen it gates progress on runtime
 * permissions and on Bluetooth and location being switched on. Permissions are requested as a
 * chain: fine location first, then the Bluetooth scan and connect permissions on Android 12 and
 * newer, then camera. Each link is started either directly, when the previous permission is
 * already held, or from the EasyPermissions grant callback. Each tap on the start button runs
 * proceedIfReady, which checks everything again and either asks the hosting OnBoardingActivity for
 * the next question or shows a single enable dialog or restarts the permission chain.
 */
package com.miroro.inhome.onboarding.fennonix

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.ui.binding.FennoNixWelcomeBinding
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.showPermissionNeverAskAgainRationale
import com.miroro.inhome.core.models.common.showPermissionRationale
import com.miroro.inhome.core.models.extensions.isLocationEnabled
import com.miroro.inhome.core.models.extensions.setVisible
import com.miroro.inhome.core.models.extensions.throttleClicks
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.easy_permissions.EasyPermissions
import com.miroro.inhome.onboarding.OnBoardingActivity
import kotlinx.parcelize.Parcelize
import logging.Logger
import com.jakewharton.rxbinding4.view.clicks
import util.PermissionUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import views.ViewUtils

/**
 * Fragment to guide the user through grocery box setup process
 */
class OnBoardingFennoNix : Fragment(), EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated and the click handlers dereference it with !!.
     */
    private var binding: FennoNixWelcomeBinding? = null


    /**
     * Read from the arguments on first access and then cached; it is null when the fragment was
     * not built through newInstance, which sends start taps straight to the next question.
     */
    private val screenType by lazy {
        arguments?.getParcelable<FennoNixScreenType>(GROCERY_BOX_SCREEN_TYPE)
    }

    companion object {

        private const val GROCERY_BOX_SCREEN_TYPE = "screen_type"
        /**
         * One fragment tag shared by the Bluetooth and location dialogs, so at most one of them is
         * shown at a time.
         */
        private const val ENABLE_COMPONENT = "request_enable_component"
        /**
         * Request codes route EasyPermissions results back to the matching branch of
         * onPermissionsGranted and onPermissionsDenied.
         */
        private const val REQUEST_CAMERA_PERMISSION = 101
        private const val REQUEST_LOCATION_PERMISSION = 102
        private const val REQUEST_BLE_PERMISSIONS = 103
        private const val REQUEST_ENABLE_BT = 778
        private const val REQUEST_CHECK_LOCATION_SETTINGS = 779

        /**
         * Only the screen type is stored in the arguments, so the platform can restore it when it
         * recreates the fragment.
         */
        fun newInstance(screenType: FennoNixScreenType) = OnBoardingFennoNix().apply {
            arguments = Bundle().apply {
                putParcelable(GROCERY_BOX_SCREEN_TYPE, screenType)
            }
        }

        /**
         * The Unit parameter carries the click event and is not read; only the fragment and its
         * screen type decide the outcome.
         */
        private fun proceedIfReady(fragment: OnBoardingFennoNix, unit: Unit) {
            when (fragment.screenType) {
                FennoNixScreenType.QRDescriptionScreen -> {
                    // Bluetooth runtime permissions exist only from Android 12 (S), so on SDK 30,
                    // for example, this is true without any check.
                    val hasDevicePermissions =
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.S || fragment.context?.let { PermissionUtils.hasBluetoothPermissions(it) } == true
                    if (fragment.context?.let { PermissionUtils.hasCameraPermission(it) } == true &&
                            fragment.context?.let { PermissionUtils.hasFineLocationPermission(it) } == true &&
                            hasDevicePermissions) {
                        // All three permissions are held at this point; the hardware switches are
                        // checked next, and the activity cast assumes the host is an
                        // OnBoardingActivity.
                        if (fragment.isLocationEnabled() && BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
                            (fragment.activity as OnBoardingActivity).loadNextQuestion()
                        } else {
                            // Bluetooth is offered first; the location dialog only shows on a
                            // later tap, once the adapter reports enabled. A null adapter also
                            // counts as off.
                            if (BluetoothAdapter.getDefaultAdapter()?.isEnabled != true) {
                                fragment.showEnableDialog(R.string.enable_bluetooth) {
                                    val enableBtIntent =
                                            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                    fragment.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                                }
                            } else {
                                if (!fragment.isLocationEnabled()) {
                                    fragment.showEnableDialog(R.string.enable_location) {
                                        fragment.startActivityForResult(
                                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                                REQUEST_CHECK_LOCATION_SETTINGS
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        // Any missing permission restarts the chain from location, because each
                        // step moves on to the next one when its own permission is already held.
                        fragment.requestFineLocationPermission()
                    }
                }
                else -> {
                    (fragment.activity as OnBoardingActivity).loadNextQuestion()
                }
            }
        }
    }

    /**
     * Bluetooth link of the chain: goes straight to camera when both permissions are already
     * granted, otherwise asks for both in one request.
     */
    private fun requestBluetoothPermission() {
        if (context?.let { PermissionUtils.hasBluetoothPermissions(it) } == true) {
            requestCameraPermission()
        } else {
            // The lambda shows the rationale dialog when EasyPermissions asks for one; it does
            // nothing if the fragment is no longer attached to an activity.
            EasyPermissions.requestPermissions(this, REQUEST_BLE_PERMISSIONS,
                    arrayOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT)
            ) { permissionRequest ->
                val activity = activity ?: return@requestPermissions
                activity.showPermissionRationale(permissionRequest,
                        R.string.enable_bluetooth_permissions,
                        R.string.no_bluetooth_permission_grocery_box,
                        R.string.grant_permission)
            }
        }
    }

    /**
     * Last link of the chain, so it returns without a follow-up when camera access is already
     * granted.
     */
    private fun requestCameraPermission() {
        if (context?.let { PermissionUtils.hasCameraPermission(it) } == true) {
            return
        }
        EasyPermissions.requestPermissions(this, REQUEST_CAMERA_PERMISSION,
                arrayOf(android.Manifest.permission.CAMERA)
        ) { permissionRequest ->
            val activity = activity ?: return@requestPermissions
            activity.showPermissionRationale(permissionRequest,
                    R.string.grocery_box_enable_camera_permission,
                    R.string.ask_rationale_permission_grocery_box,
                    R.string.grant_permission)
        }
    }

    /**
     * Entry point of the chain, called from the QR screen setup and from proceedIfReady.
     */
    private fun requestFineLocationPermission() {
        if (context?.let { PermissionUtils.hasFineLocationPermission(it) } == true) {
            // Same API-level split as in onPermissionsGranted, so the Bluetooth step is skipped
            // before Android 12.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requestBluetoothPermission()
            } else {
                requestCameraPermission()
            }
        } else {
            EasyPermissions.requestPermissions(this, REQUEST_LOCATION_PERMISSION,
                    arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION)
            ) { permissionRequest ->
                val activity = activity ?: return@requestPermissions
                activity.showPermissionRationale(permissionRequest,
                        R.string.grocery_box_why_need_location,
                        R.string.grocery_box_no_location_permission,
                        R.string.grant_permission)
            }
        }
    }


    private fun showEnableDialog(messageRes: Int, confirmCallback: () -> Unit) {
        // Nothing is shown when the fragment is detached or when a dialog with the shared tag is
        // still in the fragment manager, so repeated taps do not stack dialogs.
        activity?.supportFragmentManager?.let { fm ->
            if (fm.findFragmentByTag(ENABLE_COMPONENT) == null) {
                MessageDialog.Builder(
                        resources.getString(messageRes),
                        "Close"
                ).apply {
                    actionLabel = "Enable"
                }.build().apply {
                    // The confirm callback runs only on the primary action; closing the dialog
                    // just dismisses it.
                    dismissListener = EnableDialogListener(confirmCallback)
                    show(fm, ENABLE_COMPONENT)
                }
            }
        }
    }


    /**
     * Advances the chain after a grant; a camera grant has no case because camera is the last step
     * and the next start tap runs the full check again.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    requestBluetoothPermission()
                } else {
                    requestCameraPermission()
                }
            }
            REQUEST_BLE_PERMISSIONS -> {
                requestCameraPermission()
            }
        }
    }

    /**
     * Each denial either shows a settings prompt when the permission was permanently denied or
     * asks again, so the user stays in the same step until it is granted.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        when (requestCode) {
            REQUEST_LOCATION_PERMISSION -> {
                // For location, a permanent denial ends the chain here; the settings prompt is the
                // only way forward.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    activity?.showPermissionNeverAskAgainRationale(
                            R.string.grocery_box_enable_location_permission,
                            R.string.grocery_box_never_ask_again_location_permission,
                            R.string.go_to_settings
                    )
                } else {
                    requestFineLocationPermission()
                }
            }
            REQUEST_CAMERA_PERMISSION -> {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    activity?.showPermissionNeverAskAgainRationale(
                            R.string.grocery_box_enable_camera_permission,
                            R.string.no_camera_permission_grocery_box,
                            R.string.go_to_settings
                    )
                } else {
                    requestCameraPermission()
                }
            }
            // With several permissions in one request, a single permanently denied entry is enough
            // to show the settings prompt instead of asking again.
            REQUEST_BLE_PERMISSIONS -> {
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {

                    activity?.showPermissionNeverAskAgainRationale(
                            R.string.enable_bluetooth_permissions,
                            R.string.grocery_box_never_ask_again_bluetooth_permission,
                            R.string.go_to_settings
                    )

                } else {
                    // The re-request is repeated only on Android 12 or newer; on older versions
                    // nothing follows a denial of this request.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        requestBluetoothPermission()
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout and builds the binding by hand, looking up each child in turn and
     * failing fast if any is absent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_welcome_gb, container, false)
        // Tracks the view currently looked up, for the error message if it is missing
        var missingId = R.id.backButton
        // missingId is moved forward before each lookup, so when a lookup returns null it already
        // holds the ID of that view for the exception message.
        val backButton = ViewBindingUtils.findChildViewById(view, R.id.backButton) as ImageView?
        if (backButton != null) {
            missingId = R.id.background
            val background = ViewBindingUtils.findChildViewById(view, R.id.background) as ImageView?
            if (background != null) {
                missingId = R.id.guideline
                val guideline = ViewBindingUtils.findChildViewById(view, R.id.guideline) as Guideline?
                if (guideline != null) {
                    missingId = R.id.helpButton
                    val helpButton = ViewBindingUtils.findChildViewById(view, R.id.helpButton) as ImageView?
                    if (helpButton != null) {
                        missingId = R.id.start
                        val start = ViewBindingUtils.findChildViewById(view, R.id.start) as Button?
                        if (start != null) {
                            missingId = R.id.subtitle
                            val subtitle = ViewBindingUtils.findChildViewById(view, R.id.subtitle) as TextView?
                            if (subtitle != null) {
                                missingId = R.id.topBar
                                val topBar = ViewBindingUtils.findChildViewById(view, R.id.topBar) as RelativeLayout?
                                if (topBar != null) {
                                    missingId = R.id.walmartLogo
                                    val walmartLogo = ViewBindingUtils.findChildViewById(view, R.id.walmartLogo) as ImageView?
                                    if (walmartLogo != null) {
                                        missingId = R.id.welcome
                                        val welcome = ViewBindingUtils.findChildViewById(view, R.id.welcome) as TextView?
                                        if (welcome != null) {
                                            // The root is cast to ConstraintLayout and passed
                                            // twice, as the binding root and as the container that
                                            // the insets are applied to.
                                            val root = view as ConstraintLayout
                                            val binding = FennoNixWelcomeBinding(root, backButton, background, guideline,
                                                    helpButton, start, subtitle, topBar, walmartLogo, welcome, root)
                                            this.binding = binding
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, a layout without the subtitle
        // view stops at that lookup and the exception names R.id.subtitle.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself is kept on the back stack.
        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Forwards the platform result so EasyPermissions can sort the permissions into granted
        // and denied and call the two callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar colour is set only when the host is an OnBoardingActivity; other hosts
        // keep their own.
        if (activity is OnBoardingActivity) {
            (activity as OnBoardingActivity).setStatusBarColor2(R.color.gb_completion_screen)
        }

        // Relies on onCreateView having set the binding, since it either assigns it or throws.
        binding!!.apply {
            when (screenType) {
                FennoNixScreenType.StartScreen -> {
                    background.setBackgroundResource(R.drawable.ic_boxshippedbg)
                    welcome.text = context?.getString(R.string.starting_grocery_box)
                    subtitle.setVisible(false)
                    start.text = context?.getString(R.string.lets_go)
                }
                FennoNixScreenType.BatteriesScreen -> {
                    background.setBackgroundResource(R.drawable.ic_gbbatteries)
                    welcome.text = context?.getString(R.string.batteries_grocery_box)
                    subtitle.setVisible(false)
                    start.text = context?.getString(R.string.next)
                }
                FennoNixScreenType.QRDescriptionScreen -> {
                    background.setBackgroundResource(R.drawable.ic_qr_grocery_box)
                    welcome.text = context?.getString(R.string.qr_scan_grocery_box)
                    subtitle.text = context?.getString(R.string.qr_scan_grocery_box_subtitle)
                    subtitle.setVisible(true)
                    start.text = context?.getString(R.string.next)
                    // The QR screen starts the permission chain as soon as it is shown, instead of
                    // waiting for the first tap.
                    requestFineLocationPermission()
                }
                // A missing screen type leaves the layout's default texts and only logs an error.
                null -> Logger.d(Error("ScreenType is null"))
            }
            ViewUtils.setupInsets(welcomeContainer)
            // The listener returns the insets unchanged, so they are not consumed here and still
            // reach the child views.
            ViewCompat.setOnApplyWindowInsetsListener(welcomeContainer) { _, insets ->
                insets
            }
        }
        // Clicks are throttled so a quick double tap does not run proceedIfReady twice and launch
        // two activities or dialogs.
        binding!!.start.clicks().throttleClicks().subscribe {
            proceedIfReady(this, it)
        }
        binding!!.helpButton.clicks().throttleClicks().subscribe {
        }
        binding!!.backButton.clicks().throttleClicks().subscribe {
        }
    }

    /**
     * Data-less objects marked Parcelable so one of them can be put into the arguments Bundle and
     * read back from it.
     */
    sealed class FennoNixScreenType : Parcelable {
        @Parcelize
        object StartScreen : FennoNixScreenType(), Parcelable

        @Parcelize
        object BatteriesScreen : FennoNixScreenType(), Parcelable

        @Parcelize
        object QRDescriptionScreen : FennoNixScreenType(), Parcelable
    }

    /**
     * Adapts a plain callback to the dialog listener interface; only the primary action is acted
     * on.
     */
    class EnableDialogListener(
        private val action: () -> Unit
    ) : MessageDialog.DialogListener {

        /**
         * The callback runs before the dialog is dismissed, so it starts the system screen while
         * the dialog is still shown.
         */
        override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
            action.invoke()
            dismissHandle.dismiss()
        }

        /**
         * Closing the dialog triggers nothing; the user has to tap start again to see the checks
         * repeated.
         */
        override fun onDismissAction() {
            // No operation on dismiss
        }

        override fun onDismissed() {
        }
    }
}
