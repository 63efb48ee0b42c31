package views

/** A one-off event for the screen, such as a failed refresh that leaves the shown rows in place. */
sealed class UiEvent {
    data class Error(val error: Throwable, val retryable: Boolean) : UiEvent()
}
