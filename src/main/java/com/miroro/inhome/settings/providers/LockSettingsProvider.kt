/*
 * Builds the ordered list of settings rows for the user's linked lock device. LockSettingsProvider
 * loads the device from LockStore and returns a lone spacer when nothing could be loaded;
 * otherwise it picks a row set by the device's category. Four category branches share a read-only
 * address row built from the profile fetched from UserStore, and every loaded device ends with the
 * same unlink and contact rows. Each row's behaviour is the Action value placed in its cell model,
 * and the order rows are added in is the order they are shown.
 */
package com.miroro.inhome.settings.providers

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import app.cellmodel.Action2 as Action
import app.cellmodel.CellViewModel
import app.cellmodel.ContactUsSubTextViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderItemCellSubtitleViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.HorizontalMenuItemCellViewModel
import app.cellmodel.MenuItemCellViewModel
import app.cellmodel.SpacerViewModel
import app.settings.SettingsProvider
import app.ui2.ResultCallback
import com.miroro.inhome.R
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.data.models.Lock
import com.miroro.inhome.data.models.selectedFullHomeAddress
import com.miroro.inhome.lock_service.data.LockMissingException
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhome.settings.SettingsCategory
import data.state.Resource
import logging.Logger
import java.util.Locale
import kotlin.reflect.KClass

class LockSettingsProvider(
    private val dispatcher: ResultCallback,
    private val lockStore: LockStore,
    private val userStore: UserStore,
    private val tracker: AnalyticsTracker2
) :
    SettingsProvider<SettingsCategory.LockSettings> {

    /**
     * The header is turned off because most branches below start the list with their own header
     * cell.
     */
    override val showsHeader = false

    /**
     * Ties this provider to the LockSettings category, the same type that buildItems receives.
     */
    override val categoryType: KClass<SettingsCategory.LockSettings> = SettingsCategory.LockSettings::class

    /**
     * Fetches the user profile on every call, so each branch that adds this tile suspends once
     * more. The Dismiss action and the hidden caret make the row display-only.
     */
    private suspend fun addCurrentAddressViewModelTile(): CellViewModel {
        val profile = userStore.getUserProfile()
        return HorizontalMenuItemCellViewModel(
            key = "Address",
            value = profile.selectedFullHomeAddress(),
            rightIcon = null,
            leftIcon = R.drawable.living_design_ic_location,
            action = Action.Dismiss,
            showNavigationCaret = false
        )
    }

    /**
     * Rows are appended to one mutable list in display order: the category-specific rows first,
     * then the shared unlink, divider and contact rows.
     */
    override suspend fun buildItems(
        viewModel: SettingsCategory.LockSettings
    ): List<CellViewModel> {
        val list = mutableListOf<CellViewModel>()

        // Both the empty and the failed load are logged and end the build early with a single
        // spacer, so no device or contact rows appear. Only a successful load continues with the
        // device value.
        val device = when (val device = lockStore.load()) {
            Resource.Empty -> {
                Logger.d(LockMissingException())
                return listOf(SpacerViewModel)
            }
            is Resource.Success -> {
                device.value
            }
            is Resource.Failure -> {
                Logger.d(device.error)
                return listOf(SpacerViewModel)
            }
        }

        // deviceCategory is captured here so the device details action can pass the same category
        // it was matched on.
        when (val deviceCategory = device.device_category) {
            Lock.Category.LevelLock -> {
                list.add(
                    HeaderItemCellSubtitleViewModel(
                        icon = R.drawable.ic_level_lock,
                        title = "Your Level Lock",
                        subTitle = "Manage how Acme associates use this devices to deliver into your home."
                    )
                )

                // The event is sent on every build that takes this branch, before the address tile
                // is fetched.
                tracker.track(AnalyticsEvent.ModalEvent.DeviceLocationModalEvent())

                list.add(addCurrentAddressViewModelTile())

                list.add(DividerViewModel)

                // The whole device object goes into the action, not only its location text.
                list.add(
                    HorizontalMenuItemCellViewModel(
                        key = "Location",
                        value = device.location,
                        rightIcon = null,
                        leftIcon = R.drawable.ic_door,
                        action = Action.LockLocation(device),
                        showNavigationCaret = true,
                    )
                )

                list.add(DividerViewModel)

                // The value is empty, so only the label and caret show. The device id is turned
                // into a string for the lockId parameter.
                list.add(
                    HorizontalMenuItemCellViewModel(
                        key = "Device details",
                        value = "",
                        rightIcon = null,
                        leftIcon = R.drawable.ic_infocircle,
                        action = Action.DeviceInformation(
                            userId = viewModel.profile.id,
                            title = "Device details",
                            lockId = "${device.id}",
                            deviceCategory = deviceCategory
                        ),
                        showNavigationCaret = true,
                    )
                )

                list.add(DividerViewModel)

                // This row uses the Confirm action.
                list.add(
                    MenuItemCellViewModel(
                        title = "Level feature",
                        imageResource = R.drawable.ic_level_lock,
                        action = Action.Confirm,
                        showArrow = true,
                    )
                )

                list.add(DividerViewModel)
            }
            // This branch and the next add only a header and the address tile before the shared
            // rows.
            Lock.Category.Homebase -> {
                list.add(
                    HeaderItemCellSubtitleViewModel(
                        icon = R.drawable.ic_pic_homebase,
                        title = "Your Homebase",
                        subTitle = "Manage how Acme associates use this devices to deliver into your home."
                    )
                )

                list.add(addCurrentAddressViewModelTile())

                list.add(DividerViewModel)
            }
            Lock.Category.MyQLock -> {
                list.add(
                    HeaderItemCellSubtitleViewModel(
                        icon = R.drawable.ic_pic_myq,
                        title = "Your smart garage controller",
                        subTitle = "Manage how Acme associates use this devices to deliver into your home."
                    )
                )

                list.add(addCurrentAddressViewModelTile())

                list.add(DividerViewModel)
            }
            is Lock.Category.Unknown -> {
                // Unknown devices only get the common items below
            }
            // Unlike the other headers, this one has no subtitle and is followed by its own
            // divider before the address tile.
            Lock.Category.FennoNix -> {
                list.add(
                    HeaderItemCellViewModel(
                        icon = R.drawable.ic_pic_fennonix,
                        title = "Your Grocery Box"
                    )
                )

                list.add(DividerViewModel)

                list.add(addCurrentAddressViewModelTile())

                list.add(DividerViewModel)

                list.add(
                    HorizontalMenuItemCellViewModel(
                        key = "Location",
                        value = device.location,
                        rightIcon = null,
                        leftIcon = R.drawable.ic_door,
                        action = Action.LockLocation(device),
                        showNavigationCaret = true,
                    )
                )

                list.add(DividerViewModel)

                list.add(
                    HorizontalMenuItemCellViewModel(
                        key = "Device details",
                        value = "",
                        rightIcon = null,
                        leftIcon = R.drawable.ic_infocircle,
                        action = Action.DeviceInformation(
                            userId = viewModel.profile.id,
                            title = "Device details",
                            lockId = "${device.id}",
                            deviceCategory = deviceCategory
                        ),
                        showNavigationCaret = true,
                    )
                )

                list.add(DividerViewModel)

                // Lowercasing uses the default locale, and a missing batteryInfo or level gives
                // null here.
                val level = device.batteryInfo?.level?.lowercase(Locale.getDefault())

                // For example, a level of "BAD" lowercases to "bad" and counts as low, while null
                // or "good" does not.
                val isLow = level == "bad"

                // The warning icon appears only together with the "Low" text and the warning flag
                // below.
                val warningImg = if (isLow) R.drawable.battery_warning else null

                // A level that is not low is shown with its first letter capitalized, so "good"
                // reads "Good". A missing level becomes an empty string and the value stays blank.
                list.add(
                    HorizontalMenuItemCellViewModel(
                        key = "Battery level",
                        value = if (isLow) {
                            "Low"
                        } else {
                            (device.batteryInfo?.level ?: "").capitalize(Locale.getDefault())
                        },
                        rightIcon = warningImg,
                        isWarning = isLow,
                        action = if (device.device_category == Lock.Category.FennoNix) {
                            // The link comes from the device's battery info when it has one;
                            // otherwise a fixed help article address is used.
                            Action.ZendeskUrl(
                                device.batteryInfo?.link ?: "https://help.example/hc/en-us/articles/4406802865165-How-to-change-your-box-s-batteries"
                            )
                        } else {
                            Action.Dismiss
                        },
                    )
                )

                list.add(DividerViewModel)

                // The manual row has no left icon, unlike the other menu rows in this branch.
                list.add(
                    HorizontalMenuItemCellViewModel(
                        key = "Grocery Box manual",
                        value = "",
                        rightIcon = null,
                        action = Action.FennoNixManual("https://help.example/hc/en-us/articles/4406802881933-Grocery-Box-Manual"),
                        showNavigationCaret = true
                    )
                )

                list.add(DividerViewModel)
            }
            else -> {
                // Categories with no branch above get a header titled with the device's location
                // text and no address tile, before the shared rows.
                list.add(
                    HeaderItemCellViewModel(
                        icon = R.drawable.ic_pic_vest,
                        title = device.location,
                    )
                )
            }
        }

        // This row and the two after it are added for every device that loaded, including unknown
        // categories.
        list.add(
            MenuItemCellViewModel(
                title = "Unlink device",
                imageResource = R.drawable.ic_unlink,
                action = Action.UnlinkDevice(device),
                showArrow = true,
            )
        )

        list.add(DividerViewModel)

        // Contact navigation reads viewModel.userProfile, while the device details action above
        // reads viewModel.profile.
        list.add(
            ContactUsSubTextViewModel(
                label = "Contact",
                action = Action.Navigation(SettingsCategory.Contact(viewModel.userProfile))
            )
        )

        // The returned list is never empty here, since the unlink, divider and contact rows are
        // always present.
        return list
    }
}
