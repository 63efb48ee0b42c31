package base

import app.di.KoinModules
import app.di.PreferenceKeys
import org.koin.dsl.module

/** The start-up's account module: the session's preferences and the stored credentials' ciphers. */
object AccountModule {
    val module = module { includes(PreferenceKeys.prefsModule, KoinModules.koinModule) }
}
