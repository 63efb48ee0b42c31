/*
 * Builds the Contact settings screen. It has a header item and one Contact row that opens the help
 * page with the chat bot in an internal webview, followed by a divider. The category argument is
 * not read, so the result is always these three cells.
 */
package app.settings

import app.cellmodel.Action2
import app.cellmodel.CellViewModel
import app.cellmodel.DividerViewModel
import app.cellmodel.HeaderItemCellViewModel
import app.cellmodel.MenuItemCellViewModel
import com.miroro.inhome.R
import com.miroro.inhome.settings.SettingsCategory
import kotlin.reflect.KClass

class ContactSettingsProvider : SettingsProvider<SettingsCategory.Contact> {
    override val categoryType: KClass<SettingsCategory.Contact> = SettingsCategory.Contact::class
    override val showsHeader = false

    /**
     * Unlike the About rows, this row sets an image resource and leaves showArrow at its default.
     */
    override suspend fun buildItems(category: SettingsCategory.Contact): List<CellViewModel> {
        return listOf(
            HeaderItemCellViewModel(
                icon = R.drawable.ic_pic_mesage,
                title = "Contact"
            ),
            MenuItemCellViewModel(
                title = "Contact",
                imageResource = R.drawable.living_design_ic_comment,
                action = Action2.InternalWebviewUrl("https://www.retailer.example/help?chatBot=open"),
                kickUserToSplashScreen = true
            ),
            DividerViewModel
        )
    }
}
