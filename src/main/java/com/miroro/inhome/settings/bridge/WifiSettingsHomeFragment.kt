/*
 * Drives the screen for setting up a WiFi bridge: while resumed it pulses a view, and its button
 * starts a bridge scan once coarse location access is granted. The host activity, cast to
 * BridgeWifiSettingsActivity, acts as the presenter. In onResume the fragment registers itself as
 * that presenter's discovery listener, and in onPause it detaches again. Scan results come back
 * through onDevicesFound. More than one bridge opens a selection dialog, none shows a not-found
 * dialog, and exactly one is connected straight away. After a connection, onBridgeConnected hands
 * the bridge's network names to the next navigation destination.
 */
package com.miroro.inhome.settings.bridge

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation

import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.views.MessageDialog

import app.binding2.DetailBinding
import app.inhome.ui.BaseViewBindingFragment
import app.wifi.BridgeDiscoveryListener
import app.wifi.BridgeSetupController
import app.wifi.WifiSettingsAnimationListener

import logging.Logger2
import ui.widgets.InterpolatorProvider

class WifiSettingsHomeFragment : BaseViewBindingFragment<DetailBinding>(DetailBinding::inflate),
BridgeDiscoveryListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the pulse started in each onResume; onPause cancels it and clears it, so a new one is
     * built on every resume and an old one never keeps running in the background.
     */
    var pulseAnimator: Animator? = null

    /**
     * Set only in onResume, so until the first resume every presenter?. call here does nothing.
     */
    private var presenter: BridgeSetupController? = null

    /**
     * Hides the loading indicator and shows an alert; if the fragment is no longer attached,
     * activity is null and no dialog is shown.
     */
    override fun onBridgeReset() {

        activity?.hideLoading()
        MessageDialog.Builder("Something wrong with the connection", "Ok")
            .let { dialog ->
                dialog.setPrimaryAction {
                    it.dismiss()
                }
                dialog.build()
            }.run {
                this@WifiSettingsHomeFragment.activity?.supportFragmentManager?.let { this.show(it, "alert") }
            }


    }

    override fun onDevicesFound(devices: List<BluetoothDevice>) {
        // The branches are checked in order, so two devices go to the selection dialog, zero
        // devices show the not-found dialog, and only a list of exactly one reaches the connect
        // branch.
        when {
            devices.size > 1 -> {
                Logger2.instance.debug("Bridge: Multiple bridge found.")
                devices.forEach {
                    Logger2.instance.debug("Bridge: Bridge-${it.name}")
                }

                // The device list is only logged here; the selection dialog is created without it.
                BridgeSelectionFragment().apply {

                    this@WifiSettingsHomeFragment.activity?.hideLoading()

                    this@WifiSettingsHomeFragment.activity?.supportFragmentManager?.let {
                        show(
                            it,
                            "Select Bridge"
                        )
                    }

                }
            }

            devices.isEmpty() -> {

                Logger2.instance.debug("Bridge: No bridge found.")

                activity?.hideLoading()

                MessageDialog.Builder(
                    getString(R.string.bridgeNotFoundTitle),
                    getString(R.string.close),
                ).let {
                    it.message = getString(R.string.bridgeNotFoundMessage)
                    it.setPrimaryAction {
                        it.dismiss()
                    }
                    it.build()
                }.run {
                    this@WifiSettingsHomeFragment.activity?.supportFragmentManager?.let { this.show(it, "alert") }
                }
            }

            else -> {
                Logger2.instance.debug("Bridge: Connecting to ${devices.first().name}")
                // Connecting hands control back to the presenter, which reports through this
                // fragment's listener callbacks, such as onBridgeConnected or onError.
                presenter?.connectBridge(devices.first())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stores the binding in the base class field, and the binding!! uses in onViewCreated
        // depend on this having run first.
        return inflater.inflate(R.layout.fragment_wifi_settings_home, container, false).also { binding = DetailBinding.bind(it) }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        pulseAnimator?.cancel()
        pulseAnimator = null
        // Detaching means scan callbacks that arrive while paused are not delivered here; onResume
        // registers the fragment again.
        presenter?.addDiscoveryListener(null)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 777 is the request code that every requestPermissions call in this fragment uses, so
        // results for any other code are ignored.
        if (requestCode == 777) {

            // Only the first result is checked because only one permission is ever requested; an
            // empty result array counts as a denial.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // We can now safely use the API we requested access to
                Logger2.instance.info("Permission has been granted by user")
                presenter?.startScan()

            } else {
                // Permission is not granted

                val isCoarseLocationAllowed = ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION
                )

                // When shouldShowRequestPermissionRationale is false after a denial, the dialog's
                // action becomes "Settings" and opens the app's system details page. When it is
                // true, the action asks for the permission again, and the answer comes back into
                // this method.
                MessageDialog.Builder(
                    getString(R.string.allowLocationAccess),
                    getString(R.string.ok),
                ).let {
                    if (!isCoarseLocationAllowed) {
                        it.actionLabel = "Settings"
                    }
                    it.setPrimaryAction { dismissHandle ->
                        if (!isCoarseLocationAllowed) {
                        // The URI has the form package:<packageName>, which the app details
                        // settings action uses to select this app.
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity?.packageName, null))
                        startActivity(intent.apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    }else{
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            777
                        )
                    }
                        dismissHandle.dismiss()
                    }
                    it.build()
                }.run {
                    this@WifiSettingsHomeFragment.activity?.supportFragmentManager?.let { this.show(it, "location permission") }
                }

            }
        }

    }

    override fun onResume() {
        super.onResume()

        // This cast throws if the host is any other activity, so the fragment can only live in
        // BridgeWifiSettingsActivity.
        presenter = activity as BridgeWifiSettingsActivity


        presenter?.addDiscoveryListener(this)


        // Animates a float between 0.7 and 0.76 over 500 ms, reversing and repeating endlessly;
        // each value is passed to WifiSettingsAnimationListener along with this fragment.
        ValueAnimator.ofFloat(0.7f, 0.76f).apply {
            duration = 500
            // The shared interpolator provider is created lazily, on the first resume that finds
            // it missing.
            if (InterpolatorProvider.instance == null) {
                InterpolatorProvider.instance = InterpolatorProvider()
            }
           interpolator =  InterpolatorProvider.instance!!.createInterpolator()

            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(WifiSettingsAnimationListener(this@WifiSettingsHomeFragment))
            pulseAnimator = this
             start()
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local value shadows the Fragment's activity property, so the click listener below
        // captures this non-null AppCompatActivity rather than reading the property again.
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding!!.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setTitleTextAppearance(
            requireContext(),
            R.style.ToolbarTitleTheme
        )
        activity.supportActionBar?.apply {
            title = "Connect to WiFi Bridge"
            setDisplayHomeAsUpEnabled(true)


            setHomeButtonEnabled(true)
        }
        // The toolbar's up arrow behaves the same as the system back button.
        this@WifiSettingsHomeFragment.binding!!.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding!!.button.setOnClickListener {
            activity?.let {

                // With permission already granted, the scan starts immediately and no dialog is
                // shown.
                if (ContextCompat.checkSelfPermission(
                        it,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    presenter?.startScan()
                } else {

                    // When no rationale is flagged, an explanation dialog appears first and its OK
                    // button makes the request. When a rationale is flagged, the request is made
                    // directly. Either way the answer arrives in onRequestPermissionsResult.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {

                        MessageDialog.Builder(
                            getString(R.string.allowLocationAccess),
                            getString(R.string.ok),
                        ).let {
                            it.setPrimaryAction {
                                requestPermissions(
                                    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                                    777
                                )
                                it.dismiss()
                            }
                            it.build()
                        }.run {
                            activity?.supportFragmentManager?.let {
                                this.show(
                                    it,
                                    "location permission"
                                )
                            }
                        }

                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                            777
                        )
                    }

                }
            }


        }
    }

    override fun onError(error: Error) {

        activity?.hideLoading()

        // Falls back to a generic text when the error carries no message.
        MessageDialog.Builder(error.message ?: "Something went wrong.", "Ok")
            .let { dialog ->
                dialog.setPrimaryAction {
                    it.dismiss()
                }
                dialog.build()
            }.run {
                this@WifiSettingsHomeFragment.activity?.supportFragmentManager?.let { this.show(it, "error_message") }
            }

    }

    override fun onBridgeConnected() {
        // The networks the bridge streamed, one a line, are read before stopScan clears them.
        val networks = (activity as BridgeWifiSettingsActivity).bleDelegate?.pendingDeviceName.orEmpty()
        // Stopping the scan after the names have been read keeps the list intact for the
        // navigation below.
        presenter?.stopScan()
        activity?.hideLoading()
        // If the view is already gone, navigation is skipped. Otherwise the names are split on
        // newlines: "Home\nGuest" becomes ["Home", "Guest"], and an empty string becomes a
        // one-element array holding "".
        view?.let {
            Navigation.findNavController(it).navigate(R.id.loadWifiList,
                Bundle().apply { putStringArray("wifi", networks.split("\n").toTypedArray()) })
        }

    }
}
