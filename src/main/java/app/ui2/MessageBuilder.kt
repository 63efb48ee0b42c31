package app.ui2

/**
 * Collects the lines of a dialog's message; build gives the text shown.
 */
class MessageBuilder {
    val text = StringBuilder()

    fun build(): String = text.toString().trimEnd()
}
