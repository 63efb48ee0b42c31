package us.zoom.contactscenter.data

/**
 * Not a data class, so equality is by identity; isChecked and sortOrder can change after creation.
 */
class ActionItem(
    val iconRes: Int,
    val labelRes: Int,
    val subtitleRes: Int,
    var isChecked: Boolean = true,
    var sortOrder: Int = 0,
    val onClick: () -> Unit // Action to perform on click
)
