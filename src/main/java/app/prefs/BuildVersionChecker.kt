package app.prefs

import com.miroro.inhome.data.models.ServiceConfig

/**
 * @param configStore The remote configuration preference
 * @param buildNumber The current build version
 */
class BuildVersionChecker(
    val configStore: AppConfigPreferences,
    val buildNumber: Int,
) {

    /**
     * Check if a build update is recommended
     * @return 'true' if the app's current build version is lower than the minimum recommended build version of the config.
     */
    fun isUpdateRecommended(config: ServiceConfig): Boolean = try {
        // A null minimum counts as 0, so no update is recommended. For example, build 120 against
        // "125" gives true.
        val requiredVersion = config.minRecommendedBuildNumber?.toInt() ?: 0
        buildNumber < requiredVersion
    } catch (e: NumberFormatException) {
        false
    }
}
