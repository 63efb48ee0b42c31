/*
 * Shows a password field for the network whose SSID arrives in the navigation arguments, and sends
 * that SSID and the typed password to the hosting BridgeWifiSettingsActivity when Next is tapped.
 * While resumed, the fragment registers itself with that activity through connectToWifi so it
 * receives onError and onBridgeReset, and it passes null on pause. An error shows a dialog and
 * leaves the user here to retry, while a bridge reset navigates back to home.
 */
package com.miroro.inhome.settings.bridge

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog
import databinding.FragmentEnterPasswordBinding
import app.inhome.ui.BaseViewBindingFragment
import app.wifi.BridgeSetupController
import app.wifi.EnterPasswordArgs
import app.wifi.NavigateOnClickListener
import app.wifi.BridgeConnectionListener

class EnterPasswordFragment :
    BaseViewBindingFragment<FragmentEnterPasswordBinding>(FragmentEnterPasswordBinding::inflate),
    BridgeConnectionListener {

    /**
     * Assigned in onResume from the hosting activity; while it is null the Next click sends
     * nothing because of the ?. call.
     */
    var bridgeCallback: BridgeSetupController? = null

    override fun onError(error: Error) {
        // The bridge refused the credentials (or the link failed): the user may try again.
        MessageDialog.Builder(error.message ?: "Something went wrong.", "Ok").let { dialog ->
            dialog.setPrimaryAction { it.dismiss() }
            // The built dialog is shown through run only when the fragment still has an activity;
            // otherwise it is dropped without being shown.
            dialog.build()
        }.run { this@EnterPasswordFragment.activity?.supportFragmentManager?.let { show(it, "error_message") } }
    }

    override fun onBridgeReset() {
        // view is null once the view is destroyed, and then no navigation happens because there is
        // no view to find the NavController from.
        view?.also {
            Navigation.findNavController(it).navigate(R.id.goBackToHomeFromEnterPassword)
        }
    }

    override fun onPause() {
        super.onPause()
        // Passing null here pairs with the registration in onResume, so this fragment is only
        // handed over while resumed.
        bridgeCallback?.connectToWifi(null)
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes this host; any other activity throws ClassCastException here.
        bridgeCallback = activity as BridgeWifiSettingsActivity
        bridgeCallback?.connectToWifi(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)
        (activity as AppCompatActivity).supportActionBar?.title = "Enter WiFi password"
        binding!!.toolbar.setNavigationOnClickListener(NavigateOnClickListener.instance)

        // Without arguments neither the instruction text nor the Next listener is set, so the
        // button does nothing.
        arguments?.let {
            val ssid: String = EnterPasswordArgs.fromBundle(it).ssid
            binding!!.wifiPasswordInstruction.text = "What is the password for $ssid?"

            binding!!.next.setOnClickListener {
                // The field is read at click time, so whatever it holds then is sent, including an
                // empty string.
                bridgeCallback?.sendWifiCredentials(ssid, binding!!.password.text.toString())
            }
        }
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
