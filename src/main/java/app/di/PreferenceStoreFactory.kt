/*
 * Builds a PreferenceRelay over the scope's SharedPreferences. It passes a fixed UUID-format
 * string as the second argument and an empty string as the third.
 */
package app.di

import android.content.SharedPreferences
import app.core.PreferenceRelay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferenceStoreFactory : (Scope, ParametersHolder) -> PreferenceRelay {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferenceRelay =
        PreferenceRelay(
            scope.get<SharedPreferences>(),
            "302B776C-2291-4908-BB48-2421AD171CB1",
            ""
        )
}
