/*
 * Observes profile and service-config resources together. Only when both are Success does it push
 * into settingsVisible whether the config recommends an update.
 */
package settings

import androidx.lifecycle.Observer
import com.miroro.inhome.configuration.managers.SettingsIndicatorManager
import com.miroro.inhome.data.models.ServiceConfig
import com.miroro.inhome.data.models.UserProfile
import data.state.Resource

/** Shows the settings indicator while the service config recommends an app update. */
class SettingsObserver(private val manager: SettingsIndicatorManager) :
    Observer<Pair<Resource<UserProfile>, Resource<ServiceConfig>>> {
    override fun onChanged(value: Pair<Resource<UserProfile>, Resource<ServiceConfig>>) {
        val config = value.second
        // Loading or failed states emit nothing to settingsVisible; config is read into a local so
        // it smart-casts to Success.
        if (value.first is Resource.Success && config is Resource.Success) {
            manager.settingsVisible.onNext(manager.appUpdatesManager.isUpdateRecommended(config.value))
        }
    }
}
