/*
 * Builds the cell list for the garage door opener settings screen from the current lock. A single
 * lock lookup decides the outcome: an empty or failed result is logged and yields only a spacer. A
 * successful result supplies the device details and unlink rows. The address comes from the user
 * store's profile rather than from the settings argument.
 */
package com.miroro.inhome.settings.providers

import app.cellmodel.Action2 as Action
import app.cellmodel.CellViewModel
import app.cellmodel.ContactUsSubTextViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.HorizontalMenuItemCellViewModel
import app.cellmodel.MenuItemCellViewModel
import app.cellmodel.SpacerViewModel
import app.settings.SettingsProvider
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.settings.SettingsCategory
import data.state.Resource
import logging.Logger

class GarageSettingsProvider(
    private val lockStore: LockStore,
    private val userStore: UserStore
): SettingsProvider<SettingsCategory.GarageDoorSettings> {

    override suspend fun buildItems(settings: SettingsCategory.GarageDoorSettings): List<CellViewModel> {
        // Only a successful lookup yields a lock. The other two cases log and return a single
        // spacer straight from buildItems, so no device rows are shown.
        val lock = when(val lockResource = lockStore.getCurrent(Unit)) {
            // An empty result is logged as a LockMissingException, so a missing lock leaves a log
            // entry just as a failure does.
            Resource.Empty -> {
                Logger.d(LockMissingException())
                return listOf(SpacerViewModel)
            }
            is Resource.Failure -> {
                Logger.d(lockResource.error)
                return listOf(SpacerViewModel)
            }
            is Resource.Success -> lockResource.value
        }

        // The address row reads userStore's profile and has no action or caret. The model is shown
        // with its first letter uppercased, so opener becomes Opener, and a null model shows an
        // empty value. The device action carries settings.profile's id, the lock id as a string
        // and the lock's category. Unlink carries the whole lock, and contact navigates with
        // settings.userProfile.
        return arrayListOf<CellViewModel>(
            HeaderItemCellViewModel(R.drawable.ic_pic_garage, "Your garage opener"),
            HorizontalMenuItemCellViewModel(
                key = "Address",
                value = userStore.getUserProfile().selectedFullHomeAddress(),
                rightIcon = null,
                leftIcon = R.drawable.living_design_ic_location,
                action = Action.None,
                showNavigationCaret = false
            ),
            DividerViewModel,
            HorizontalMenuItemCellViewModel(
                key = "Device details",
                value = lock.model?.capitalize() ?: "",
                rightIcon = null,
                leftIcon = R.drawable.ic_infocircle,
                action = Action.DeviceInformation(
                    userId = settings.profile.id,
                    lockId = lock.id.toString(),
                    deviceCategory = lock.device_category,
                    title = "Device",
                ),
                showNavigationCaret = true
            ),
            MenuItemCellViewModel(
                title = "Unlink device",
                imageResource = R.drawable.ic_unlink,
                action = Action.UnlinkDevice(lock),
                showArrow = true,
                isWarning = false
            ),
            DividerViewModel,
            ContactUsSubTextViewModel(
                "Contact",
                action = Action.Navigation(SettingsCategory.Contact(settings.userProfile))
            )
        )
    }

    override val categoryType = SettingsCategory.GarageDoorSettings::class

    /**
     * Sets showsHeader to false, unlike the entry instructions provider.
     */
    override val showsHeader: Boolean = false
}
