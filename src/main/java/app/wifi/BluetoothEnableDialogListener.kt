/*
 * Backs the Bluetooth prompt dialog: its primary action asks the system to turn Bluetooth on if
 * the activity has an adapter that is off, then closes the dialog.
 */
package app.wifi

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.settings.bridge.BridgeWifiSettingsActivity

class BluetoothEnableDialogListener(private val activity: BridgeWifiSettingsActivity) : MessageDialog.DialogListener {
    override fun onDismissAction() {}

    override fun onDismissed() {}

    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        activity.bluetoothAdapter?.apply {
            // If Bluetooth is already on, or there is no adapter, no request is sent, but the
            // dialog still closes.
            if(!isEnabled) {
                val turnBTon = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                activity.startActivityForResult(turnBTon, 777)
            }
        }

        dismissHandle.dismiss()
    }
}
