/*
 * Renders one list row for a LevelOauthStage item. bind connects the row's button to the host's
 * onClear. It then hands the profile's selected home address and its home list to
 * LockAddressHelper, which reports address switches through the constructor's callback.
 * createBinding supplies the binding object that bind later casts back to its concrete type.
 */
package app.lock.adapter

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.home.access.KeypadCallbacks
import app.viewstate.LevelOauthState
import com.miroro.inhome.R
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.LockAddressHelper
import com.miroro.inhome.lock.databinding.LevelUpgradedAuthorizedItemCellBinding

class LevelUpgradedAuthorizedItemCell(val host: KeypadCallbacks?, val addressSwitchedCallback : (Boolean) -> Unit) :
    BindingListItem<LevelOauthState.LevelOauthStage, ViewBinding>(LevelOauthState.LevelOauthStage::class, R.layout.level_upgraded_authorized_item_cell) {

    override fun bind(view: View, viewModel: LevelOauthState.LevelOauthStage, viewHolder: BindingViewHolder) {
        // The cast holds only because createBinding inflates this exact binding type for the view
        // holder.
        val b = viewHolder.binding as LevelUpgradedAuthorizedItemCellBinding

        // When host is null, the listener is still attached but a click does nothing.
        b.btnOpenPartner.setOnClickListener {
            host?.onClear()
        }

        // b.address fills two argument positions, and both the selected address and the homes come
        // from the same profile.
        LockAddressHelper.changeDefaultCustomerAddress(view.context, b.address, viewModel.profile.selectedFullHomeAddress(), viewModel.profile.homes, b.address, addressSwitchedCallback)
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        return LevelUpgradedAuthorizedItemCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
