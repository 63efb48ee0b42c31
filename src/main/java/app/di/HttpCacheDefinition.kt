/*
 * Koin definition for an OkHttp Cache in the app cache directory, capped at 25 MiB (26,214,400
 * bytes).
 */
package app.di

import android.app.Application
import okhttp3.Cache
import org.koin.core.scope.Scope
import java.io.File
import org.koin.core.parameter.ParametersHolder

val HttpCacheDefinition: (Scope, ParametersHolder) -> Cache = { scope, params ->
    val application = scope.get<Application>()
    Cache(File(application.cacheDir, "co.evmeto.network.http_authed"), 25L * 1024 * 1024)
}
