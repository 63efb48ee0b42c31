/*
 * Wraps a service config store as the settings provider.
 */
package app.config

import com.miroro.inhome.configuration.ServiceConfigStore

class SettingsProviderHolder(
    val settingsProvider: ServiceConfigStore,
    configSourceHolder: ServiceConfigSourceHolder
)
