/*
 * Holds the dialog's state: the injected user store and analytics tracker, the homes cached by the
 * last load, and whether a save succeeded. getListOfCustomerHomesFromProfile turns the profile's
 * homes into CustomerHome items, marks the one matching selectedHomeId, and caches them so the
 * fragment can later look them up by address id.
 */
package com.miroro.inhome.lock.multiple_address

import analytics.AnalyticsTracker
import app.inhome.ui.BaseViewModel
import com.miroro.inhome.authentication.Address
import com.miroro.inhome.authentication.UserStore

class SwitchHomeDialogViewModel (
    val userStore: UserStore,
    val analyticsTracker: AnalyticsTracker
): BaseViewModel() {
    /**
     * Stays empty until the homes load, and is replaced on each load.
     */
    var customerHomes: List<CustomerHome> = listOf()

    /**
     * Only the fragment sets this, after a successful save.
     */
    var homeSelected: Boolean = false


    data class CustomerHome (
        val address: Address,
        val displayAddress: String,
        val isSelected: Boolean,
        val isEligible: Boolean,
    )

    suspend fun getListOfCustomerHomesFromProfile(): List<CustomerHome> {
        val homes = userStore.getUserProfile().homes
        val selectedHomeId = userStore.getUserProfile().selectedHomeId

        customerHomes = homes.map {
            CustomerHome(
                Address(
                    it.id,
                    it.address.street_1,
                    it.address.street_2,
                    it.address.city,
                    it.address.state,
                    it.address.country,
                    it.address.postalCode,
                    it.address.coordinates.lat,
                    it.address.coordinates.long,
                ),
                displayAddress = it.fullAddress,
                isSelected = selectedHomeId == it.id,
                isEligible = it.isEligible
            )
        }

        return customerHomes
    }
}
