/*
 * Shows a list of network names with one cell per name. Each cell's label is set on bind, and a
 * tap reports that name to the listener.
 */
package app.wifi

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miroro.inhome.R

class WifiListAdapter(
        var ssids: List<String>,
        val listener: WifiSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.wifi_cell_layout, parent, false)
        return WifiCellViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return ssids.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a WifiCellViewHolder for every view
        // type.
        holder as WifiCellViewHolder
        val ssid = ssids[position]

        val label = holder.view.findViewById<TextView>(R.id.name)
        label.text = ssid

        holder.view.setOnClickListener {
            holder.callback.onSsidSelected(ssid)
        }
    }

    interface WifiSelectionListener {
        fun onSsidSelected(ssid: String)
    }


}
