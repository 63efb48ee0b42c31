package accessoptions

import androidx.recyclerview.widget.GridLayoutManager
import com.miroro.inhome.core.models.adapters.BaseListAdapter

/** Device cards take one of the grid's two columns; the header and the about row take both. */
class AccessOptionSpanSizeLookup(private val adapter: BaseListAdapter<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = when (adapter.getItem(position)) {
        is ListItemSpec.DeviceAccessViewModel, is ListItemSpec.AddDeviceAccessViewModel -> 1
        else -> 2
    }
}
