/*
 * Builds the About settings screen as a fixed list of cells: an About header item, Terms and
 * Privacy rows, then a California-residents section with two privacy-request rows. Every row opens
 * an external URL, shows an arrow and sets kickUserToSplashScreen, and a divider follows each row.
 * The category argument is never read, so every call returns the same cells in the same order.
 */
package app.settings

import app.cellmodel.Action2
import app.cellmodel.CellViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderCellViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.MenuItemCellViewModel
import com.miroro.inhome.R
import com.miroro.inhome.settings.SettingsCategory

/**
 * showsHeader is false, so the screen relies on the HeaderItemCellViewModel at the top of the
 * list.
 */
class AboutSettingsProvider : SettingsProvider<SettingsCategory.About> {
    override val categoryType = SettingsCategory.About::class
    override val showsHeader = false

    override suspend fun buildItems(category: SettingsCategory.About): List<CellViewModel> {
        // The list must be an ArrayList so the apply block can append to it. The first five cells
        // are the header, one row, a divider, another row and another divider.
        return arrayListOf<CellViewModel>(
            HeaderItemCellViewModel(
                icon = R.drawable.ic_pic_registration_consent_medical_form,
                title = "About"
            ),
            MenuItemCellViewModel(
                title = "Terms & conditions",
                imageResource = null,
                action = Action2.ExternalUrl("https://home.retailer.example/terms-and-conditions"),
                kickUserToSplashScreen = true,
                showArrow = true
            ),
            DividerViewModel,
            MenuItemCellViewModel(
                title = "Privacy policy",
                imageResource = null,
                action = Action2.ExternalUrl("https://corporate.retailer.example/privacy-security/privacy-policy"),
                kickUserToSplashScreen = true,
                showArrow = true
            ),
            DividerViewModel
        ).apply {
            // Appends the California section to the same list. The section adds six cells: a
            // section header, a divider, a row, a divider, a row and a divider. That gives 11
            // cells in all, with the section header placed after the Privacy policy divider.
            addAll(
                listOf(
                    HeaderCellViewModel(label = "For California residents"),
                    DividerViewModel,
                    MenuItemCellViewModel(
                        title = "Do not sell my personal information",
                        imageResource = null,
                        action = Action2.ExternalUrl("https://cpa-ui.retailer.example/affirmation?brandCode=RTL&requestType=OPTOUT"),
                        kickUserToSplashScreen = true,
                        showArrow = true
                    ),
                    DividerViewModel,
                    MenuItemCellViewModel(
                        title = "Request my personal information",
                        imageResource = null,
                        action = Action2.ExternalUrl("https://cpa-ui.retailer.example/affirmation?brandCode=RTL&requestType=ACCESS"),
                        kickUserToSplashScreen = true,
                        showArrow = true
                    ),
                    DividerViewModel
                )
            )
        }
    }
}
