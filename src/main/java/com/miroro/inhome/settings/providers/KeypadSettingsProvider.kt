/*
 * Builds the cell list for the keypad settings screen from the current lock. One lock lookup gates
 * the screen: an empty or failed result is logged and leaves only a spacer. A successful result
 * fills the location, keypad code and unlink rows, each of which passes the whole lock to its
 * action. The address row reads the profile from the user store, not from the settings argument.
 */
package com.miroro.inhome.settings.providers

import app.cellmodel.Action2 as Action
import app.cellmodel.CellViewModel
import app.cellmodel.ContactUsSubTextViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderItemCellSubtitleViewModel
import app.cellmodel.HorizontalMenuItemCellViewModel
import app.cellmodel.MenuItemCellViewModel
import app.cellmodel.SpacerViewModel
import app.settings.SettingsProvider
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.settings.SettingsCategory
import data.state.Resource
import logging.Logger

class KeypadSettingsProvider(
    private val lockStore: LockStore,
    private val userStore: UserStore
): SettingsProvider<SettingsCategory.KeypadSettings> {

    /**
     * The keypad code is never shown in clear. It is masked with one asterisk per character, so a
     * five-character code shows five asterisks, a null code shows four, and an empty code shows
     * none.
     */
    override suspend fun buildItems(settings: SettingsCategory.KeypadSettings): List<CellViewModel> {
        // Only a successful lookup yields a lock. Empty is logged as a LockMissingException and
        // failure logs its error; both return a single spacer from buildItems.
        val lock = when(val lockResource = lockStore.getCurrent(Unit)) {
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

        // Rows run header, address, location, keypad code, unlink and contact, with dividers
        // between them. The location row uses the garage icon only for the KeypadGarage category
        // and the door icon otherwise. Contact navigates with settings.userProfile.
        return arrayListOf<CellViewModel>(
            HeaderItemCellSubtitleViewModel(
                icon = R.drawable.ic_pic_keypad,
                title = "Your keypad",
                subTitle = "Manage how Acme associates use this devices to deliver into your home."
            ),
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
                key = "Location",
                value = lock.location,
                rightIcon = null,
                leftIcon = if (lock.device_category is Lock.Category.KeypadGarage) R.drawable.ic_garage else R.drawable.ic_door,
                action = Action.KeypadLocation(lock),
                showNavigationCaret = true
            ),
            DividerViewModel,
            HorizontalMenuItemCellViewModel(
                key = "Keypad code",
                value = "*".repeat(lock.keypadCode?.length ?: 4),
                rightIcon = null,
                leftIcon = R.drawable.ic_keypad,
                action = Action.KeypadCode(lock),
                showNavigationCaret = true
            ),
            DividerViewModel,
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

    override val categoryType = SettingsCategory.KeypadSettings::class

    /**
     * Sets showsHeader to false, matching the garage provider.
     */
    override val showsHeader: Boolean = false
}
