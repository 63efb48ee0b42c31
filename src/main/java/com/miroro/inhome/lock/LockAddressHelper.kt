/*
 * Shows a customer's display address in a text view. When the customer has more than one home, a
 * click area opens a home-switching dialog whose dismissal flag goes to the caller's callback.
 * changeDefaultCustomerAddress sets up the view, and its click listener calls
 * showSwitchHomeDialog.
 */
package com.miroro.inhome.lock

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.miroro.inhome.R
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogFragment

object LockAddressHelper {

    @JvmStatic
    fun showSwitchHomeDialog(context: Context, callback: (Boolean) -> Unit, it: View) {
        SwitchHomeDialogFragment().apply {
            // The context must be a FragmentActivity, or this cast throws.
            show((context as FragmentActivity).supportFragmentManager, "customer_address")
            onDialogDismissed = CustomerAddressCallback(callback)
        }
    }

    @JvmStatic
    fun changeDefaultCustomerAddress(
        context: Context,
        addressTextView: TextView,
        fullDisplayAddress: String,
        customerHomes: List<UserProfile.Home>,
        clickArea: View,
        callback: (Boolean) -> Unit
    ) {
        addressTextView.text = fullDisplayAddress

        // Only offer switching homes when the customer has more than one
        if (customerHomes.size > 1) {
            addressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_caret_down, 0)
            clickArea.setOnClickListener { showSwitchHomeDialog(context, callback, it) }
        } else {
            addressTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Clearing the listener removes one left by an earlier call that had several homes.
            clickArea.setOnClickListener(null)
        }
    }
}
