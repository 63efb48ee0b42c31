package analytics

/** The screens whose views are tracked by name. */
enum class ScreenView {
    OrderHistory
}
