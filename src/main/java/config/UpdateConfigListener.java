/*
 * Reacts to each service config Resource. On a successful result that recommends an update, it
 * reads the ISO timestamp stored under "app_update_message". It posts RankedItem.Second to the
 * watcher's messages unless a stored time is at most 1440 whole minutes old. This listener reads
 * that timestamp but never writes it.
 */
package config;

import androidx.lifecycle.Observer;

import com.miroro.inhome.configuration.UpdateAppWatcher;
import com.miroro.inhome.data.models.ServiceConfig;
import com.miroro.inhome.data.models.extensions.DateExtensionsKt;

import app.feedback.RankedItem;
import app.prefs.AppConfigPreferences;
import data.state.Resource;

import org.threeten.bp.Duration;
import org.threeten.bp.ZonedDateTime;

/**
 * Listens for service config results and posts an update message when needed.
 */
public final class UpdateConfigListener implements Observer {
    public final UpdateAppWatcher watcher;

    public UpdateConfigListener(UpdateAppWatcher updateAppWatcher) {
        this.watcher = updateAppWatcher;
    }

    @Override
    public final void onChanged(Object obj) {
        Resource it = (Resource) obj;
        UpdateAppWatcher updateAppWatcher = this.watcher;
        // Any resource other than Resource.Success is ignored, as is a success whose config does
        // not recommend an update.
        if (it instanceof Resource.Success && updateAppWatcher.getAppUpdatesManager().isUpdateRecommended((ServiceConfig) ((Resource.Success) it).getValue())) {
            AppConfigPreferences preferences = updateAppWatcher.getAppUpdatesManager().getConfigStore();
            ZonedDateTime lastMessageTime = null;
            String lastMessage = preferences.getString("app_update_message", null);
            if (lastMessage != null) {
                lastMessageTime = DateExtensionsKt.toZonedDateTimeFromISOString(lastMessage);
            }
            // post when no earlier message is stored or it is older than 1440 minutes
            if (lastMessageTime == null || Duration.between(lastMessageTime, ZonedDateTime.now()).getSeconds() / 60L > 1440L) {
                // Integer division drops partial minutes, so an age of 24 h 0 min 59 s gives 1440
                // and posts nothing; posting starts at 1441 whole minutes.
                updateAppWatcher.getMessages().setValue(RankedItem.Second.INSTANCE);
            }
        }
    }
}
