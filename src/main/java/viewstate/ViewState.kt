package viewstate

/** The delivery details screen's state: waiting for its delivery, shown, or failed. */
sealed class ViewState {
    object WaitingForData : ViewState()
    object Loaded : ViewState()
    data class Error(val error: Throwable) : ViewState()
}
