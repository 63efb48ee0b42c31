package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class SharedPrefsDefinition(val application: Application) :
    (Scope, ParametersHolder) -> SharedPreferences {

    override fun invoke(scope: Scope, params: ParametersHolder): SharedPreferences {
        var packageName: String? = application.packageName
        // A package starting with co.evmeto.app, such as co.evmeto.app.debug, uses its own name as
        // the prefs file. Any other package shares co.evmeto.base.
        if (!packageName!!.startsWith("co.evmeto.app")) {
            packageName = null
        }
        val name = packageName ?: "co.evmeto.base"

        return application.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
