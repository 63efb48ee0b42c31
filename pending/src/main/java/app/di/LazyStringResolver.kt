package app.di

import app.util.Converters

class LazyStringResolver(val x: String) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Resolution waits until invoke and is repeated on every call.
     */
    override fun invoke(): Any? = Converters.resolve(x)
}
