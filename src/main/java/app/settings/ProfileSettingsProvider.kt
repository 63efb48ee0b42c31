/*
 * Builds the profile settings screen from the category's profile data. Every call starts with five
 * fixed cells: the user's name, the username row, the membership details row and their dividers. A
 * membership-repair link is then appended when the profile calls for one. Finally, an
 * age-verification section is added that depends on the category's verification context and the
 * user's alcohol status. Each later section appends to the same list, so the cells always appear
 * in this order.
 */
package app.settings

import app.cellmodel.Action2
import app.cellmodel.CellViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderCellViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.InAppLinkCellViewModel
import app.cellmodel.MenuItemCellViewModel
import app.cellmodel.ContactUsSubTextViewModel
import com.miroro.inhome.R
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.getSettingsMembershipReinstateMethod
import com.miroro.inhome.data.models.selectedHome
import com.miroro.inhome.data.models.extensions.getFullName
import com.miroro.inhome.settings.AgeVerificationContext
import com.miroro.inhome.settings.SettingsCategory

class ProfileSettingsProvider : SettingsProvider<SettingsCategory.ProfileSettings> {
    override val categoryType = SettingsCategory.ProfileSettings::class
    override val showsHeader = true

    override suspend fun buildItems(category: SettingsCategory.ProfileSettings): List<CellViewModel> {
        // The base list has five cells. The header title comes from getFullName, and the first row
        // shows the username with a hint to edit details on the website.
        val items = arrayListOf<CellViewModel>(
            HeaderItemCellViewModel(
                icon = R.drawable.ic_pic_account,
                title = category.profile.getFullName()
            ),
            MenuItemCellViewModel(
                title = category.profile.username,
                imageResource = null,
                description = "To edit personal info visit retailer.example",
                action = Action2.ExternalUrl("https://retailer.example/account"),
                kickUserToSplashScreen = true,
                showArrow = true
            ),
            DividerViewModel,
            MenuItemCellViewModel(
                title = "InHome membership details",
                imageResource = null,
                action = Action2.ExternalUrl("https://home.retailer.example/account"),
                kickUserToSplashScreen = true
            ),
            DividerViewModel
        )

        // membership handling
        run {
            // The condition reads from category.profile, while the link's context further down is
            // read from category.userProfile.
            val profile = category.profile
            val membershipReinstateMethod = profile.getSettingsMembershipReinstateMethod()
            val accountResolutionURL = profile.accountResolutionURL

            // Both a reinstate method other than None and a non-null resolution URL are needed. If
            // either is missing, no link is added.
            if (membershipReinstateMethod != MembershipReinstateMethod.None && accountResolutionURL != null) {
                // UpdatePayment gets the payment wording. Every other non-None method gets the
                // reactivation wording.
                val title = if (membershipReinstateMethod == MembershipReinstateMethod.UpdatePayment) {
                    "Update your InHome payment method"
                } else {
                    "Reactivate your InHome membership"
                }

                // Adds the link and its divider. With no verification cells, the list grows from
                // five to seven cells.
                items.addAll(
                    listOf(
                        InAppLinkCellViewModel(
                            "",
                            title,
                            true,
                            Action2.InAppUrl(
                                url = accountResolutionURL,
                                context = category.userProfile.getSettingsMembershipReinstateMethod().context
                            )
                        ),
                        DividerViewModel
                    )
                )
            }
        }

        // handle age verification; the alcohol prompt only shows when no verification context is set
        when (category.context) {
            // A successful verification adds four cells: a section header, a divider, a completed
            // row with a check icon and a Dismiss action, and a divider. For example, with no
            // membership link the list ends at nine cells.
            AgeVerificationContext.SUCCESS -> {
                items.add(HeaderCellViewModel(label = "Age verification"))
                items.add(DividerViewModel)
                items.add(
                    MenuItemCellViewModel(
                        title = "Age verification completed!",
                        imageResource = R.drawable.ic_settings_check_filled,
                        description = "You’re ready for InHome alcohol delivery.",
                        action = Action2.Dismiss,
                        kickUserToSplashScreen = false
                    )
                )
                items.add(DividerViewModel)
            }

            // A failed verification adds five cells. The failed row uses the Finish action so the
            // user can scan the ID again. It is followed by a Contact link that navigates to the
            // Contact category built from userProfile.
            AgeVerificationContext.FAILED -> {
                items.add(HeaderCellViewModel(label = "Age verification"))
                items.add(DividerViewModel)
                items.add(
                    MenuItemCellViewModel(
                        title = "Age verification failed",
                        imageResource = R.drawable.ic_living_design_exclamation,
                        description = "Try scanning your ID again.",
                        action = Action2.Finish,
                        kickUserToSplashScreen = false
                    )
                )
                items.add(DividerViewModel)
                items.add(
                    ContactUsSubTextViewModel(
                        label = "Contact",
                        action = Action2.Navigation(SettingsCategory.Contact(category.userProfile))
                    )
                )
            }

            // With no context, the section appears only when the user still needs to verify for a
            // home that offers alcohol.
            null -> {
                // Both checks are strict equality. A null alcoholVerified, no selected home, or a
                // null availability flag all add nothing.
                if (category.userProfile.alcoholVerified == false && category.userProfile.selectedHome()?.isAlcoholAvailable == true) {
                    items.add(HeaderCellViewModel(label = "Age verification"))
                    items.add(DividerViewModel)
                    items.add(
                        MenuItemCellViewModel(
                            title = "Verify your age for alcohol delivery",
                            imageResource = R.drawable.ic_questioncircle,
                            description = "Scan your ID & we’ll use it for future orders.",
                            action = Action2.Finish,
                            kickUserToSplashScreen = true
                        )
                    )
                    items.add(DividerViewModel)
                    items.add(
                        ContactUsSubTextViewModel(
                            label = "Contact",
                            action = Action2.Navigation(SettingsCategory.Contact(category.userProfile))
                        )
                    )
                }
            }

            else -> {}
        }

        // Returns the list in the order built above: the base cells, then the optional membership
        // link, then the optional age-verification section.
        return items
    }
}
