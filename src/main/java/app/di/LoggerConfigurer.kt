/*
 * Sets the Koin application's logger to the shared KoinLogger instance.
 */
package app.di

import app.core.KoinLogger
import org.koin.core.KoinApplication

object LoggerConfigurer : (KoinApplication) -> Unit {
    override fun invoke(app: KoinApplication) {
        app.logger(KoinLogger.INSTANCE)
    }
}
