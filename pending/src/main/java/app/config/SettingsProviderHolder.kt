package app.config

/**
 * Only settingsProvider is kept as a property; configSourceHolder is a plain constructor
 * parameter.
 */
class SettingsProviderHolder(
    val settingsProvider: SchedulerQualifiers,
    configSourceHolder: ServiceConfigSourceHolder
)
