/*
 * Builds one of two status cells with the same structure as HomebaseActivationDelegate. A private
 * viewType is fixed by which public constructor runs: an ActionCallbacks source gives viewType 0
 * with HomebaseOAuthStage items and the homebase_activated layout, and a KeypadCallbacks source
 * gives viewType 1 with LevelOauthStage items and the level_not_authorized layout. createBinding
 * checks each child view and builds the matching binding. bind casts that binding back, wires the
 * buttons to the source's callbacks and sends the address through LockAddressHelper with the
 * shared callback.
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
import app.ui.binding2.HomebaseActivatedItemCellBinding
import app.ui.binding2.LevelNotAuthorizedItemCellBinding
import app.viewstate.HomebaseOAuthState
import app.viewstate.LevelOauthState
import com.miroro.inhome.R
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock.LockAddressHelper
import androidx.viewbinding.ViewBindings as ViewLookup
import kotlin.reflect.KClass

/**
 * Private, so viewType can only be 0 or 1 and always agrees with the source type that bind casts
 * to.
 */
class HomebaseStatusDelegate private constructor(
    private val viewType: Int,
    internal val source: Any,
    private val callback: (Any?) -> Unit
) :
    BindingListItem<Any, ViewBinding>(
        viewModelClass = (if (viewType != 0) LevelOauthState.LevelOauthStage::class else HomebaseOAuthState.HomebaseOAuthStage::class) as KClass<Any>,
        layoutId = if (viewType != 0) R.layout.level_not_authorized_item_cell else R.layout.homebase_activated_item_cell
    ) {

    /**
     * An ActionCallbacks source selects viewType 0, the homebase_activated cell whose one wired
     * button calls onSecondAction.
     */
    constructor(source: ActionCallbacks, callback: (Any?) -> Unit) : this(0, source, callback)

    /**
     * A KeypadCallbacks source selects viewType 1, the level_not_authorized cell whose two buttons
     * call onBackspace and onClear.
     */
    constructor(source: KeypadCallbacks, callback: (Any?) -> Unit) : this(1, source, callback)

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view: View
        // missingId is set to each ID just before its lookup, so the exception after the if names
        // the first view that came back null.
        var missingId: Int
        if (viewType != 0) {
            // The lookup order is address, connectWithLevelHome, dontHaveLock, lbl_description,
            // levelImage. If dontHaveLock is absent, the message names it, and lbl_description and
            // levelImage are never searched.
            view = layoutInflater.inflate(R.layout.level_not_authorized_item_cell, parent, false)
            missingId = R.id.address
            val address = ViewLookup.findChildViewById(view, R.id.address) as TextView?
            if (address != null) {
                missingId = R.id.connectWithLevelHome
                val connectWithLevelHome = ViewLookup.findChildViewById(view, R.id.connectWithLevelHome) as Button?
                if (connectWithLevelHome != null) {
                    missingId = R.id.dontHaveLock
                    val dontHaveLock = ViewLookup.findChildViewById(view, R.id.dontHaveLock) as TextView?
                    if (dontHaveLock != null) {
                        missingId = R.id.lbl_description
                        val lblDescription = ViewLookup.findChildViewById(view, R.id.lbl_description) as TextView?
                        if (lblDescription != null) {
                            missingId = R.id.levelImage
                            val levelImage = ViewLookup.findChildViewById(view, R.id.levelImage) as ImageView?
                            if (levelImage != null) {
                                return LevelNotAuthorizedItemCellBinding(
                                    view as ConstraintLayout, address, connectWithLevelHome, dontHaveLock, lblDescription, levelImage
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // The lookup order is address, btn_open_partner, homebaseImage, lbl_description.
            view = layoutInflater.inflate(R.layout.homebase_activated_item_cell, parent, false)
            missingId = R.id.address
            val address = ViewLookup.findChildViewById(view, R.id.address) as TextView?
            if (address != null) {
                missingId = R.id.btn_open_partner
                val btnOpenPartner = ViewLookup.findChildViewById(view, R.id.btn_open_partner) as Button?
                if (btnOpenPartner != null) {
                    missingId = R.id.homebaseImage
                    val homebaseImage = ViewLookup.findChildViewById(view, R.id.homebaseImage) as ImageView?
                    if (homebaseImage != null) {
                        missingId = R.id.lbl_description
                        val lblDescription = ViewLookup.findChildViewById(view, R.id.lbl_description) as TextView?
                        if (lblDescription != null) {
                            val root = view as ConstraintLayout
                            // The root ConstraintLayout fills both the first and the last
                            // argument, so the binding's root and its final view are the same
                            // object.
                            return HomebaseActivatedItemCellBinding(root, address, btnOpenPartner, homebaseImage, lblDescription, root)
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the view from whichever branch ran supplies the
        // resources that turn missingId into a name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind(view: View, item: Any, holder: BindingViewHolder) {
        if (viewType != 0) {
            // The bare cast smart-casts item for the rest of the branch and throws
            // ClassCastException if the adapter hands over another type.
            item as LevelOauthState.LevelOauthStage
            val binding = holder.binding as LevelNotAuthorizedItemCellBinding
            // Listeners are re-set on every bind, so a recycled cell always calls the current
            // source.
            // The level callbacks' first and second actions, in the order of the hub branch's ActionCallbacks
            // (its playNowOAuth below is onSecondAction).
            binding.connectWithLevelHome.setOnClickListener {
                (source as KeypadCallbacks).onBackspace()

            }
            // Set again on every bind like the button above, so taps on a recycled cell reach the
            // current source.
            binding.dontHaveLock.setOnClickListener {
                (source as KeypadCallbacks).onClear()
            }
            // The address TextView is passed both as text target and as container, so it is also
            // the container changeDefaultCustomerAddress receives.
            LockAddressHelper.changeDefaultCustomerAddress(
                view.context,
                binding.address,
                item.profile.selectedFullHomeAddress(), item.profile.homes,
                binding.address, callback
            )
        } else {
            item as HomebaseOAuthState.HomebaseOAuthStage
            val binding = holder.binding as HomebaseActivatedItemCellBinding
            // The address view is passed as both addressTextView and clickArea, as in the other
            // branch.
            LockAddressHelper.changeDefaultCustomerAddress(
                context = view.context,
                addressTextView = binding.address,
                fullDisplayAddress = item.profile.selectedFullHomeAddress(),
                customerHomes = item.profile.homes,
                clickArea = binding.address,
                callback = callback
            )
            // btnOpenPartner is the only button this branch wires.
            binding.btnOpenPartner.setOnClickListener {
                (source as ActionCallbacks).onSecondAction()
            }
        }
    }

}
