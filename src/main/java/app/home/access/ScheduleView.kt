/*
 * A frame layout that shows scheduling content in a vertical RecyclerView. On construction it
 * inflates its layout, installs a footer linear layout manager and builds a BaseListAdapter from
 * three delegates. One is an address delegate that reports the default-address switch, and the
 * other two are installation delegates that both report to the same ScheduleCallback. Callers
 * reach the list through the public adapter.
 */
package app.home.access

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lock.adapter.AddressDelegate
import app.viewstate.InstallationViewState
import adapter.ListItemDelegate
import com.miroro.inhome.R
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.FooterLinearLayoutManager
import com.miroro.inhome.lock.list_items.view.OnTechInstallationScheduledItemDelegate
import com.miroro.inhome.lock.list_items.view.ScheduledInstallationListItem

class ScheduleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    val scheduleInstallationCallback: ScheduleCallback,
    val defaultAddressSwitchCallback:(address:Boolean) -> Unit
) : FrameLayout(context, null, defStyleAttr) {

    private val recyclerView: RecyclerView
    /**
     * This is lateinit, but init always assigns it, so it is set once construction finishes.
     */
    lateinit var adapter: BaseListAdapter<Any>

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.appointment_layout, this, true)
        recyclerView = view.findViewById(R.id.appointment)
        val linearLayoutManager = FooterLinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        recyclerView.layoutManager = linearLayoutManager
        // The check it == true turns the address delegate's value into a plain Boolean that is
        // true only when the value is exactly true.
        val items: List<ListItemDelegate<out Any, *, *>> = listOf(
            AddressDelegate({ defaultAddressSwitchCallback(it == true) }, 0),
            ScheduledInstallationListItem(scheduleInstallationCallback),
            OnTechInstallationScheduledItemDelegate(scheduleInstallationCallback))

        adapter = BaseListAdapter(items)
        recyclerView.adapter = adapter
    }


}
