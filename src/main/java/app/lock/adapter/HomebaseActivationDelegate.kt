/*
 * Builds one of two status cells, each with a connect button and an address line. The public
 * constructors fix the pairing: an ActionCallbacks source gives viewType 0 with HomebaseOAuthStage
 * items and the homebase_needs_activation layout, and a KeypadCallbacks source gives viewType 1
 * with LevelOauthStage items and the level_pending_upgrade layout. createBinding and bind branch
 * on viewType the same way, so the binding and source types cast in bind match what was created.
 * In both branches the button calls the source, and the address goes through LockAddressHelper
 * with the shared callback.
 */
package app.lock.adapter

import adapter.BindingListItem
import adapter.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.home.access.ActionCallbacks
import app.home.access.KeypadCallbacks
import app.ui.binding2.HomebaseNeedsActivationItemCellBinding
import app.ui.binding2.LevelPendingUpgradeItemCellBinding
import app.viewstate.HomebaseOAuthState
import app.viewstate.LevelOauthState
import com.miroro.inhome.R
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.LockAddressHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import kotlin.reflect.KClass

/**
 * viewType is only ever 0 or 1, because this constructor is private and the two public ones pass
 * exactly those values; the superclass gets the item class and layout for that value.
 */
class HomebaseActivationDelegate private constructor(
    private val viewType: Int,
    val source: Any,
    private val callback: (Any?) -> Unit
) : BindingListItem<Any, ViewBinding>(
    viewModelClass = (if (viewType != 0) LevelOauthState.LevelOauthStage::class else HomebaseOAuthState.HomebaseOAuthStage::class) as KClass<Any>,
    layoutId = if (viewType != 0) R.layout.level_pending_upgrade_item_cell else R.layout.homebase_needs_activation_item_cell
) {

    /**
     * An ActionCallbacks source selects viewType 0, so bind's else branch can cast source back to
     * ActionCallbacks.
     */
    constructor(source: ActionCallbacks, callback: (Any?) -> Unit) : this(0, source, callback)

    /**
     * A KeypadCallbacks source selects viewType 1, the only case in which bind casts source to
     * KeypadCallbacks.
     */
    constructor(source: KeypadCallbacks, callback: (Any?) -> Unit) : this(1, source, callback)

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        // view is assigned in whichever branch runs, so the shared error path after the if can
        // read its resources.
        val view: View
        var missingId: Int
        if (viewType != 0) {
            view = layoutInflater.inflate(R.layout.level_pending_upgrade_item_cell, parent, false)
            // Lookups run in the order address, connectWithLevelHome, lbl_description, lbl_title,
            // levelImage, with missingId updated before each. A null stops the chain: a missing
            // lbl_title gives its name in the message, and levelImage is never searched.
            missingId = R.id.address
            val address = ViewLookup.findChildViewById(view, R.id.address) as TextView?
            if (address != null) {
                missingId = R.id.connectWithLevelHome
                val connectWithLevelHome = ViewLookup.findChildViewById(view, R.id.connectWithLevelHome) as Button?
                if (connectWithLevelHome != null) {
                    missingId = R.id.lbl_description
                    val lblDescription = ViewLookup.findChildViewById(view, R.id.lbl_description) as TextView?
                    if (lblDescription != null) {
                        missingId = R.id.lbl_title
                        val lblTitle = ViewLookup.findChildViewById(view, R.id.lbl_title) as TextView?
                        if (lblTitle != null) {
                            missingId = R.id.levelImage
                            val levelImage = ViewLookup.findChildViewById(view, R.id.levelImage) as ImageView?
                            if (levelImage != null) {
                                return LevelPendingUpgradeItemCellBinding(
                                    view as ConstraintLayout, address, connectWithLevelHome, lblDescription, lblTitle, levelImage
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // This layout is checked the same way, in the order address, connectWithHomeBase,
            // homebaseImage, lbl_description.
            view = layoutInflater.inflate(R.layout.homebase_needs_activation_item_cell, parent, false)
            missingId = R.id.address
            val address = ViewLookup.findChildViewById(view, R.id.address) as TextView?
            if (address != null) {
                missingId = R.id.connectWithHomeBase
                val connectWithHomeBase = ViewLookup.findChildViewById(view, R.id.connectWithHomeBase) as Button?
                if (connectWithHomeBase != null) {
                    missingId = R.id.homebaseImage
                    val homebaseImage = ViewLookup.findChildViewById(view, R.id.homebaseImage) as ImageView?
                    if (homebaseImage != null) {
                        missingId = R.id.lbl_description
                        val lblDescription = ViewLookup.findChildViewById(view, R.id.lbl_description) as TextView?
                        if (lblDescription != null) {
                            return HomebaseNeedsActivationItemCellBinding(
                                view as ConstraintLayout, address, connectWithHomeBase, homebaseImage, lblDescription
                            )
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the stored ID into its
        // package-qualified name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(view: View, item: Any, holder: BindingViewHolder) {
        if (viewType != 0) {
            // The bare cast also smart-casts item, so item.profile below reads the
            // LevelOauthStage's profile without another cast.
            item as LevelOauthState.LevelOauthStage
            val binding = holder.binding as LevelPendingUpgradeItemCellBinding
            // Both branches call the callbacks' first action (onBackspace here, onFirstAction below), through different
            // callback interfaces chosen by viewType.
            binding.connectWithLevelHome.setOnClickListener {
                (source as KeypadCallbacks).onBackspace()
            }
            // The address TextView is both text target and container for changeDefaultCustomerAddress.
            LockAddressHelper.changeDefaultCustomerAddress(
                context = view.context,
                addressTextView = binding.address,
                fullDisplayAddress = item.profile.selectedFullHomeAddress(),
                customerHomes = item.profile.homes,
                clickArea = binding.address, callback = callback
            )

        } else {
            item as HomebaseOAuthState.HomebaseOAuthStage
            val binding = holder.binding as HomebaseNeedsActivationItemCellBinding
            // Set on every bind, so a recycled cell calls the delegate's current source.
            binding.connectWithHomeBase.setOnClickListener {
                (source as ActionCallbacks).onFirstAction()
            }

            // Same address call as the other branch, with the address view again serving as the
            // click area.
            LockAddressHelper.changeDefaultCustomerAddress(
                context = view.context, addressTextView = binding.address,
                fullDisplayAddress = item.profile.selectedFullHomeAddress(),
                customerHomes = item.profile.homes,
                clickArea = binding.address, callback = callback
            )
        }

    }

}
