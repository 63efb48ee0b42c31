/*
 * Builds the paywall page URL and its completion URL for the current installation type.
 * buildPayWallUrl reads the endpoints for the environment, forces the https scheme, and appends
 * categoryId and platform query parameters. It then pairs the result with paywallDoneUrl in a
 * UrlDetails. The paywallParams list is computed once, when the object is constructed, from the
 * session's SPID and user id.
 */
package onboarding

import android.net.Uri
import app.config3.Endpoints
import app.config3.Environment2
import app.config3.UrlDetails
import app.inhome.SessionPrefs
import app.inhome.ui.BaseViewModel
import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.InstallationType
import app.schedule.ScheduleParams
import com.miroro.inhome.data.models.Lock

class PayWallUrlBuilder(
    authPrefManager: SessionPrefs,
    private val env: Environment2,
    private val deviceSelectionContext: DeviceSelectionContext
) : BaseViewModel() {
    val exception: Exception = Exception("Something went wrong with paywall")
    /**
     * A missing SPID or user id becomes an empty string here, and it is not refreshed if the
     * session changes later.
     */
    val paywallParams: List<ScheduleParams.Param> = listOf(
        ScheduleParams.Param("SPID", authPrefManager.getUserSpid() ?: "", true, true),
        ScheduleParams.Param("CID", authPrefManager.getUserId() ?: "", true, true),
        ScheduleParams.Param("hasCID", "1", false, false)
    )

    /**
     * Calls Endpoints.of(env) on every read, so each branch below looks it up twice.
     */
    val envConfig: Endpoints
        get() = Endpoints.of(env)

    fun buildPayWallUrl(): UrlDetails? {
        // Only location and bare installations get a URL; any other installation type returns
        // null.
        return when (deviceSelectionContext.installationType) {
            is InstallationType.LocationInstallation -> {
                val paywallUrl = with(Uri.parse(envConfig.paywallUrl).buildUpon().scheme("https")) {
                    // mapOf keeps insertion order, so categoryId is always appended before
                    // platform.
                    mapOf(
                        "categoryId" to Lock.Category.LevelLock.categoryId.toString(),
                        "platform" to "Android"
                    ).forEach { param ->
                        appendQueryParameter(param.key, param.value)
                    }
                    build().toString()
                }
                UrlDetails(
                    paywallUrl,
                    envConfig.paywallDoneUrl
                )
            }

            is InstallationType.BareInstallation -> {
                // Same as the location branch except for the FennoNix category.
                val paywallUrl = with(Uri.parse(envConfig.paywallUrl).buildUpon().scheme("https")) {
                    mapOf(
                        "categoryId" to Lock.Category.FennoNix.categoryId.toString(),
                        "platform" to "Android"
                    ).forEach { param ->
                        appendQueryParameter(param.key, param.value)
                    }
                    build().toString()
                }
                UrlDetails(
                    paywallUrl,
                    envConfig.paywallDoneUrl
                )
            }

            else -> null
        }
    }
}
