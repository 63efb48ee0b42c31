/*
 * Holds a Wi-Fi cell's view and the selection callback that the adapter wires to its click.
 */
package app.wifi

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WifiCellViewHolder(
    val view: View,
    val callback: WifiListAdapter.WifiSelectionListener
) : RecyclerView.ViewHolder(view) {
    companion object {
        const val TYPE_DEFAULT = 0
    }
}
