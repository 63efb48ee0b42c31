package us.zoom.contactscenter.data

/** An option of the compose bar's options grid: its label, icon and [OperationType], whether it is enabled, and what it does. */
data class OperationItem(
    val titleId: Int,
    val iconId: Int,
    @OperationType val type: Int,
    var isChecked: Boolean = true,
    val action: () -> Unit
)
