package app.cellmodel

/**
 * A link row opening a page in the app; warningTheme shows it in red.
 */
data class InAppLinkCellViewModel(
    val link: String,
    val label: String,
    val warningTheme: Boolean,
    override val action: Action2
) : CellViewModel(action)
