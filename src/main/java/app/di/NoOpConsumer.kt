/*
 * Supplies a scope configuration block that declares nothing.
 */
package app.di

import org.koin.dsl.ScopeDSL

fun objectNoOpConsumer() : (ScopeDSL) -> Unit {
    return {
    }
}
