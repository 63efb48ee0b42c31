package app.di

class LazyStringSource(
    val text: String
) : Function0<Any?> {
    /**
     * The text is handed on only when this is invoked, not at construction.
     */
    override fun invoke(): Any? = dc.b_2.m0(text)
}
