/*
 * Builds a PreferenceRelay over the scope's SharedPreferences with a fixed identifier string as
 * its second argument. SharedPrefsStoreFactoryAlt builds the same relay with a different
 * identifier.
 */
package app.di

import android.content.SharedPreferences
import app.core.PreferenceRelay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPrefsStoreFactory : Function2<Scope, ParametersHolder, PreferenceRelay> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferenceRelay {
        return PreferenceRelay(
            p1.get(SharedPreferences::class, null, null),
            "78D675BC-2FD4-4AC2-916D-33D31DB89BB4",
            ""
        )
    }
}
