package app.di

import app.core.ServiceRegistry

/** Property access for ServiceRegistry.entries, keyed by BLE name */
object ByBleNameProperty {
    /**
     * The result is typed Any, so callers must cast it.
     */
    operator fun get(registry: ServiceRegistry): Any? =
        registry.entries
}
