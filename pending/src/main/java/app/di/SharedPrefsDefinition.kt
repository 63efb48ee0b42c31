package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import org.koin.core.scope.Scope

class SharedPrefsDefinition(val application: Application) :
    (Scope, nr.a_2) -> SharedPreferences {

    override fun invoke(scope: Scope, params: nr.a_2): SharedPreferences {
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
