package app.di

import app.core.CommandScope
import org.koin.dsl.ScopeDSL

/**
 * Both are scoped: created once per device scope, on first request (DeviceModule hands this to
 * Koin's scope(qualifier, ...), whose declarations are a ScopeDSL's).
 */
internal val RepositoryModule: ScopeDSL.() -> Unit = {
    scoped<CommandScope>(definition = ServiceRegistrationFactory)
    scoped<BleDeviceProxy>(definition = CachedInstanceFactory)
}
