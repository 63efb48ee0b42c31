/*
 * Shows one expandable group whose children are the entry devices, each drawn as a radio button.
 * The buttons sit in separate rows, so the adapter keeps a single selection itself. getChildView
 * binds each row, checks it when its display name matches selectedAlias and registers it in
 * selectedButtons. A click records the alias, unchecks the other tracked buttons and reports the
 * alias. getGroupView swaps the caret and, when the group goes from expanded to collapsed, clears
 * the selection and calls onCollapse.
 */
package onboarding.cells

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import com.miroro.inhome.R
import com.miroro.inhome.data.models.DeviceList

class DeviceListAdapter(
    context: Context,
    private val resources: Resources,
    private val entryDevices: List<DeviceList.Device>,
    private val onDeviceSelected: (alias: String) -> Unit,
    private val onCollapse: () -> Unit
) : BaseExpandableListAdapter() {

        companion object {
            /**
             * 0 is both the position and the id of the only group.
             */
            const val DEFAULT_GROUP_ID = 0
        }

    /**
     * Holds every radio button getChildView has returned. Recycled rows reuse the same instances,
     * so the set grows only with newly inflated rows, and nothing removes from it.
     */
    private val selectedButtons = mutableSetOf<RadioButton>()

    /**
     * The isExpanded value seen by the previous getGroupView call; it starts false.
     */
    private var wasExpanded = false

    /**
     * Display name of the chosen device, or null when none is chosen. It restores the checked
     * state when a row is rebound.
     */
    private var selectedAlias: String? = null

    /**
     * The single group's object is the whole device list.
     */
    override fun getGroup(groupPosition: Int): Any = entryDevices

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false

    override fun hasStableIds(): Boolean = false

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        val device = getChild(groupPosition, childPosition) as DeviceList.Device
        @Suppress("NAME_SHADOWING") val convertView = convertView ?: LayoutInflater.from(parent?.context).inflate(R.layout.existing_device_item_cell, null)

        val radioButton = convertView.findViewById<RadioButton>(R.id.radio_option)
        radioButton.tag = device.displayName
        radioButton.text = device.displayName
        // A recycled row may now show a different device, so its checked state is worked out
        // again. Devices sharing a display name would all show as checked.
        radioButton.isChecked = device.displayName == selectedAlias

        radioButton.setOnClickListener {
            selectedAlias = device.displayName
            // Identity comparison: tapping the second device checks its button and unchecks every
            // other tracked button, including ones that are currently off screen.
            selectedButtons.forEach { button -> button.isChecked = button === radioButton }
            onDeviceSelected(device.displayName)
        }

        selectedButtons.add(radioButton)

        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int = entryDevices.size

    /**
     * groupPosition is ignored because there is only one group; childPosition indexes the list
     * directly.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): Any = entryDevices[childPosition]

    override fun getGroupCount(): Int = 1 // always 1 group

    override fun getGroupId(groupPosition: Int): Long = 0 // returning 0

    /**
     * Ids are positional, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        @Suppress("NAME_SHADOWING") val convertView = convertView ?: LayoutInflater.from(parent?.context).inflate(R.layout.existing_device_header_cell, null)

        // update the caret shown based on whether the group is expanded or collapsed
        val drawable = if (isExpanded) {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_caret_up, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.ic_caret_down, null)
        }
        convertView.findViewById<ImageView>(R.id.indicator).setImageDrawable(drawable)

        // Collapsing unchecks every tracked button before onCollapse runs, so the callback never
        // sees a checked button. The group's first drawing, collapsed, is no collapse.
        if (!isExpanded && wasExpanded) {
            selectedButtons.forEach { it.isChecked = false }
            selectedAlias = null
            onCollapse()
        }
        // Recorded after the check, so the next call compares against this drawing.
        wasExpanded = isExpanded

        return convertView
    }
}
