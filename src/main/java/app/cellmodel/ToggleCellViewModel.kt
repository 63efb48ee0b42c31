package app.cellmodel

/**
 * A settings row with a switch; tapping the switch sends pushInteraction.
 */
data class ToggleCellViewModel(
    val isOn: Boolean,
    val title: String,
    val description: String,
    val pushInteraction: Action2
) : CellViewModel(pushInteraction)
