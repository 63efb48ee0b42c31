/*
 * List-item delegate that shows one found Bluetooth bridge as a cell: createBinding inflates the
 * bridge device layout without attaching it, and bind writes the device name into it.
 */
package app.wifi

import adapter.BaseListItem
import adapter.BindingViewHolder
import adapter.DisposableViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.miroro.inhome.R
import com.miroro.inhome.settings.databinding.BridgeDeviceLayoutBinding

class BridgeDeviceCellDelegate : BaseListItem<BridgeDeviceCellViewModel, ViewBinding>(
        BridgeDeviceCellViewModel::class,
        R.layout.bridge_device_layout
) {
    override fun bind(view: View, viewModel: BridgeDeviceCellViewModel, viewHolder: DisposableViewHolder) {
        // The cast relies on the holder carrying the binding made by createBinding below.
        with(viewHolder.binding as BridgeDeviceLayoutBinding) {
            name.text = viewModel.bridge.name
        }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val v = BridgeDeviceLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return v
    }
}
