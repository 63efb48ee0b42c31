package app.cellmodel

/**
 * A settings row: a title with an optional icon and description, opening its action.
 */
data class MenuItemCellViewModel(
    val title: String,
    val imageResource: Int?,
    val description: String? = null,
    override val action: Action2,
    val kickUserToSplashScreen: Boolean = false,
    val showArrow: Boolean = false,
    val isWarning: Boolean? = false
) : CellViewModel(action) {
    /** The settings home's form of the row. */
    constructor(
        title: String,
        iconResource: Int?,
        warningIcon: Boolean? = false,
        subtitle: String? = null,
        action: Boolean,
        onClickAction: Action2,
        openExternally: Boolean = false
    ) : this(title, iconResource, subtitle, onClickAction, openExternally, action, warningIcon)

    val label get() = title
    val icon get() = imageResource
    val extra = description
    val isExtraWarning get() = isWarning
    val isExternalLink get() = kickUserToSplashScreen
    val showNavigationCaret get() = showArrow
}
