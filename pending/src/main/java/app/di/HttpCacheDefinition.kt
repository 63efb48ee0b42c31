package app.di

import android.app.Application
import okhttp3.Cache
import org.koin.core.scope.Scope
import java.io.File

val HttpCacheDefinition: (Scope, nr.a_2) -> Cache = { scope, params ->
    val application = scope.get<Application>()
    Cache(File(application.cacheDir, "co.evmeto.network.http_authed"), 25L * 1024 * 1024)
}
