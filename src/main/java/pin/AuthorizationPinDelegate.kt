/*
 * Supplies the binding list's spacer cell for a SpacerCellViewModel, inflated from
 * spacer_item_cell.
 */
package pin

import adapter.BindingListItem
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.miroro.inhome.R
import onboarding.cells.CellViewModel

/** The space above the keypad-code (PIN) field. */
class AuthorizationPinDelegate(val viewType: Int) :
    BindingListItem<CellViewModel.SpacerCellViewModel, ViewBinding>(
        CellViewModel.SpacerCellViewModel::class, R.layout.spacer_item_cell
    ) {

    /**
     * The binding only hands back the inflated root and has no typed views; with attachToRoot
     * false, the list attaches the row itself.
     */
    override fun createBinding(group: ViewGroup): ViewBinding {
        val root = LayoutInflater.from(group.context).inflate(R.layout.spacer_item_cell, group, false)
        return ViewBinding { root }
    }
}
