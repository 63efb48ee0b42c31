/*
 * Bottom sheet that lists the bridges the host activity has found and lets the user pick one. On
 * each resume it takes the activity as its BridgeSetupController, builds a fresh list adapter and
 * subscribes to observeDevices, with DeviceListHandler turning each emission into cells. Tapping a
 * cell calls connectBridge and closes the sheet. The subscription lives in disposeBag and is
 * cleared on pause, so the list only updates while the sheet is resumed.
 */
package com.miroro.inhome.settings.bridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding2.RecyclerBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.extensions.addToBag
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.wifi.BridgeDeviceCellDelegate
import app.wifi.BridgeDeviceCellViewModel
import app.wifi.BridgeSetupController

class BridgeSelectionFragment : BottomSheetDialogFragment() {
    private var presenter: BridgeSetupController? = null
    private var _binding: RecyclerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var disposeBag: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disposeBag = CompositeDisposable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RecyclerBinding.bind(inflater.inflate(R.layout.fragment_bridge_selection, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // clear disposes the subscriptions but keeps the container usable, and onResume relies on
        // that when it adds a new one.
        disposeBag.clear()
    }

    override fun onResume() {
        super.onResume()
        // The cast throws ClassCastException if any other activity hosts the sheet.
        presenter = activity as BridgeWifiSettingsActivity

        val listAdapter = BaseListAdapter<BridgeDeviceCellViewModel>(listOf(BridgeDeviceCellDelegate()))
        listAdapter.setItemClickListener { item: BridgeDeviceCellViewModel, pos: Int ->
            val bridge = item.bridge
            timber.log.Timber.d("Bridge: Selected : ${bridge.name}")
            presenter?.connectBridge(bridge)
            // Dismissing right after connectBridge closes the sheet while the activity starts
            // pairing.
            dismiss()
        }


        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        presenter?.observeDevices()
            ?.subscribeBy(
                onNext = DeviceListHandler(listAdapter)
            )
            ?.addToBag(disposeBag)
    }

    override fun getTheme() = R.style.Theme_LivingDesign_BottomSheet
}
