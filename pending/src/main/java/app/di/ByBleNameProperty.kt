package app.di

import app.core.ServiceRegistry

/** Property access for ServiceRegistry.byBleName */
object ByBleNameProperty {
    /**
     * The result is typed Any, so callers must cast it.
     */
    operator fun get(registry: ServiceRegistry): Any? =
        registry.byBleName
}
