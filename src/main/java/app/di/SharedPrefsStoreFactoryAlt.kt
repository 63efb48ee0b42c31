/*
 * Builds the same PreferenceRelay as SharedPrefsStoreFactory from the same SharedPreferences, but
 * with its own fixed identifier, so the two relays differ only in that string.
 */
package app.di

import android.content.SharedPreferences
import app.core.PreferenceRelay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPrefsStoreFactoryAlt : Function2<Scope, ParametersHolder, PreferenceRelay> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferenceRelay {
        return PreferenceRelay(
            p1.get(SharedPreferences::class, null, null),
            "C18D3BF9-A15E-4B0D-93C4-F25CB459A520",
            ""
        )
    }
}
