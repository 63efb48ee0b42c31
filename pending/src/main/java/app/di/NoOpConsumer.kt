package app.di

/**
 * Returns a consumer that ignores its argument.
 */
fun objectNoOpConsumer() : (qr.a_2) -> Unit {
    return {
    }
}
