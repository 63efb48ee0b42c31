/*
 * Shows the home's address, device-location and list rows in a vertical RecyclerView and reacts to
 * the user's membership state. setUpDeviceListAdapter must run before adapter is read; it wires
 * the address row to refreshLockListener and the device-location row to a ProfileCallback. When a
 * profile arrives, the payment and reactivation cases open a MessageDialog whose action starts
 * UpdatePaymentActivity, and the no-action case starts InstallationAppointmentActivity. Each
 * launch goes through the hosting activity with startActivityForResult, so results reach that
 * activity rather than this view.
 */
package com.miroro.inhome.lock.contracts.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.HomeListItemDelegate
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.adapters.BaseListAdapter
import com.miroro.inhome.core.models.common.FooterLinearLayoutManager
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import com.miroro.inhome.membership.UpdatePaymentActivity
import com.miroro.inhome.schedule.InstallationAppointmentActivity
import app.lock.adapter.AddressDelegate
import app.lock.adapter.DeviceLocationDelegate
import webview.LiveStreamHelperImpl
import app.home.access.ProfileCallback
import app.core.MiscUtils
import helpers.findActivity
import app.viewstate.InstallationViewState

class DeviceListView : FrameLayout {

    /**
     * Set only by setUpDeviceListAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: BaseListAdapter<Any>

    /**
     * Receives true only when the address row reports exactly true; false or null both arrive as
     * false.
     */
    var refreshLockListener: ((Boolean) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToRoot true, so inflate returns this FrameLayout and the lookup searches
     * the new child; this runs during construction, before any setup call.
     */
    private val recyclerView = LayoutInflater.from(context)
            .inflate(R.layout.device_list_layout, this, true)
            .findViewById<RecyclerView>(R.id.deviceList)

    fun setUpDeviceListAdapter() {
        val linearLayoutManager: LinearLayoutManager = FooterLinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        // Passed to the device-location row, which calls it with a UserProfile; the branch is
        // chosen from getDeliveryViewMembershipReinstateMethod.
        val callback: ProfileCallback = object : ProfileCallback{
            override fun onProfileReceived(userProfile: UserProfile) {
                when (userProfile.getDeliveryViewMembershipReinstateMethod()) {
                    // Both reinstate cases hand the profile's accountResolutionURL, which may be
                    // null, on to the dialog builder.
                    MembershipReinstateMethod.ReactivateMembership -> {
                            val membershipReinstateMethod = MembershipReinstateMethod.ReactivateMembership
                            val membershipResolutionUrl = userProfile.accountResolutionURL
                            displayReactivationRequestDialogs(this@DeviceListView, membershipReinstateMethod, membershipResolutionUrl)
                    }
                    MembershipReinstateMethod.UpdatePayment -> {
                        val membershipReinstateMethod = MembershipReinstateMethod.UpdatePayment
                        val membershipResolutionUrl = userProfile.accountResolutionURL
                        displayReactivationRequestDialogs(this@DeviceListView, membershipReinstateMethod, membershipResolutionUrl)
                    }
                    MembershipReinstateMethod.None -> {
                            // With no reinstate action needed, the user goes directly to
                            // scheduling the installation appointment.
                            val virtualDashActivity = context
                            if (virtualDashActivity != null) {
                                val entryPointTitle = virtualDashActivity.getString(R.string.select_delivery_schedule)
                                val intent = InstallationAppointmentActivity.createIntent(virtualDashActivity, entryPointTitle, LiveStreamHelperImpl.LiveStreamHelperImpl)
                                // If the context does not resolve to an activity, findActivity
                                // gives null and nothing is started.
                                virtualDashActivity.findActivity()?.startActivityForResult(intent, 333)
                            }
                        }
                    else -> {}
                }
            }

        }

        // Row order on screen follows this list: address, home item, device location, home item.
        val home = MiscUtils.listOfElements(
                AddressDelegate({ refreshLockListener?.invoke(it == true) }, 0),
                HomeListItemDelegate(3),
                DeviceLocationDelegate(callback),
                HomeListItemDelegate(4)
        )

        // Each call builds a fresh adapter and replaces the RecyclerView's previous one.
        adapter = BaseListAdapter<Any>(home)

        recyclerView.adapter = adapter
    }

    /**
     * The intent is built once, before the dialog, so both action branches share it; it stays null
     * without a context.
     */
    private fun displayReactivationRequestDialogs(view: DeviceListView, membershipMethod: MembershipReinstateMethod, membershipUrl: String?) {
        var reactivationDialog: DialogFragment? = null
        val resolutionContext = view.context ?: null
        val intent: Intent? = if (resolutionContext != null) {
            UpdatePaymentActivity.newIntent(resolutionContext, membershipMethod.context, membershipUrl,
                    NamespaceContext.START_INSTALLATION.instance)
        } else {
            null
        }

        // Only the two reinstate methods build a dialog; any other value leaves reactivationDialog
        // null, and nothing is shown below.
        when (membershipMethod) {
            MembershipReinstateMethod.UpdatePayment -> {
                reactivationDialog = MessageDialog.Builder(
                        title = resources.getString(R.string.update_inhome_payment),
                        dismissLabel = resources.getString(R.string.not_now)
                )
                        .setActionLabel(resources.getString(R.string.update))
                        .setPrimaryAction {
                            // The dialog is closed first, and the payment screen then opens only
                            // if both an intent and a host activity exist.
                            it.dismiss()
                            if (intent != null) {
                                val resolutionActivity = view.context.findActivity()
                                resolutionActivity?.startActivityForResult(intent, 333)
                            }
                        }.build()
            }
            MembershipReinstateMethod.ReactivateMembership -> {
                // Same flow as the payment branch, with the reactivation title and action label.
                reactivationDialog = MessageDialog.Builder(
                        title = resources.getString(R.string.reactivate_inhome),
                        dismissLabel = resources.getString(R.string.not_now)
                )
                        .setActionLabel(resources.getString(R.string.reactivate))
                        .setPrimaryAction {
                            it.dismiss()
                            if (intent != null) {
                                val resolutionActivity = view.context.findActivity()
                                resolutionActivity?.startActivityForResult(intent, 333)
                            }
                        }.build()

            }
            else -> {}
        }

        // show dialog
        val dashActivity = view.context.findActivity()
        // Showing the dialog needs a host activity with a fragment manager; the tag names the
        // dialog within that manager.
        dashActivity?.supportFragmentManager?.let {
            if (reactivationDialog != null) {
                reactivationDialog.show(it, "ReactivationRequestDialog")
            }
        }
    }

}
