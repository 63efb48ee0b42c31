/*
 * Lists WiFi network names taken from the navigation arguments, after dropping blank names and
 * duplicates and sorting the rest, and hands them to WifiListAdapter with a WifiListNavigator for
 * this fragment. While resumed, the fragment registers with the hosting BridgeWifiSettingsActivity
 * through addConnectionListener and passes null on pause. An error only hides the activity's
 * loading indicator; a bridge reset also hides it and shows a dialog whose button navigates back
 * to home.
 */
package com.miroro.inhome.settings.bridge

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.miroro.inhome.R
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.views.MessageDialog
import databinding.FragmentWifiListBinding
import app.inhome.ui.BaseViewBindingFragment
import app.wifi.BridgeConnectionListener
import app.wifi.BridgeSetupController
import app.wifi.WifiListAdapter
import app.wifi.WifiListArgs
import app.wifi.WifiListClickListener
import app.wifi.WifiListNavigator

class WifiListFragment :
    BaseViewBindingFragment<FragmentWifiListBinding>(FragmentWifiListBinding::inflate),
    BridgeConnectionListener {

    /**
     * Assigned from the hosting activity in onResume; null before the first resume.
     */
    var bridgeCallback: BridgeSetupController? = null

    /**
     * No message appears here: the loading indicator is hidden and the list stays on screen.
     */
    override fun onError(error: Error) {
        activity?.hideLoading()
    }

    override fun onBridgeReset() {
        activity?.hideLoading()
        // The captured view is used later in onPrimaryAction to find the NavController, so
        // navigation waits until the user taps the dialog's button.
        view?.also {
            MessageDialog.Builder("We're having trouble connecting to your bridge.", "Ok")
                .build()
                .apply {
                    dismissListener = object : MessageDialog.DialogListener {
                        override fun onDismissed() {
                        }

                        override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {

                            Navigation.findNavController(it).navigate(R.id.goBackToHomeFromWifiList)
                            dismissHandle.dismiss()
                        }

                        override fun onDismissAction() {
                        }
                    }
                }.show(activity?.supportFragmentManager ?: return, "alert")
        }
    }

    override fun onPause() {
        super.onPause()
        bridgeCallback?.addConnectionListener(null)
    }

    override fun onResume() {
        super.onResume()
        // The cast assumes this host; any other activity throws ClassCastException here.
        bridgeCallback = activity as BridgeWifiSettingsActivity
        bridgeCallback?.addConnectionListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.setTitleTextAppearance(requireContext(), R.style.ToolbarTitleTheme)
        (activity as AppCompatActivity).supportActionBar?.title = "Choose a WiFi network"
        arguments?.let { bundle ->
            val navArgs = WifiListArgs.fromBundle(bundle)
            // A null array gives an empty list; for example ["B", " ", "A", "B"] becomes ["A",
            // "B"].
            val opponents = (navArgs.wifi?.toList() ?: emptyList())
                .filter { it.isNotBlank() }
                .distinct()
                .sorted()
            val wifiListAdapter = WifiListAdapter(opponents, WifiListNavigator(this))
            binding!!.devicesView.layoutManager = LinearLayoutManager(requireContext())
            binding!!.devicesView.adapter = wifiListAdapter
        }
        // Set outside the arguments block, so the navigation button works even when no arguments
        // were passed.
        binding!!.toolbar.setNavigationOnClickListener(WifiListClickListener.NAVIGATE_CLICK)
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
