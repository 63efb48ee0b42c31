package base

import android.app.Application
import android.content.SharedPreferences
import android.content.res.Resources
import app.di.ApplicationProvider
import app.di.ResourcesProvider
import app.di.SharedPrefsDefinition
import org.koin.core.module.Module

/**
 * The SDK start-up's module of the host application's objects (ZalveRen.initialize loads it beside
 * CoreModule): the application, its resources and the SDK's preferences file.
 */
class ApplicationModuleDeclaration(private val application: Application) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Application>(definition = ApplicationProvider(application))
        module.single<Resources>(definition = ResourcesProvider(application))
        module.single<SharedPreferences>(definition = SharedPrefsDefinition(application))
    }
}
