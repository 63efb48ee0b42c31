package living.design.widget

/** Switches for the design library's widgets. */
object WidgetFlags {
    /** When on, setting an error on a [WalmartTextInputLayout] clears it again on the next input. */
    @JvmField
    var enabled = true
}
