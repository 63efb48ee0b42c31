package app.network2;

import android.content.Context;

import au.t_2;

import com.miroro.inhome.alcohol_delivery.api.ImplAgeVerification;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.configuration.managers.SettingsIndicatorManager;
import com.miroro.inhome.delivery.FulfillmentsViewModel;

import config.AppEnvironment;

import app.inhome.SessionPrefs;

import dn.n_2;

// Builds one of several dependencies, chosen by kind, from two upstream providers.
public final class SwitchProvider implements rm.a_2 {
    /**
     * Fixed at construction. It decides which types first and second must supply; the casts in get
     * fail if they do not match.
     */
    public final int kind;
    public final rm.a_2 first;
    public final rm.a_2 second;

    public SwitchProvider(rm.a_2 first, rm.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        // Each call builds a new object, so nothing is cached between calls.
        switch (this.kind) {
            case 0:
                t_2 retrofit = (t_2) this.first.get();
                UserStore userStore = (UserStore) this.second.get();
                n_2.f(retrofit, "retrofit");
                n_2.f(userStore, "userStore");
                return new ImplAgeVerification(retrofit, userStore);
            case 1:
                Context context = (Context) this.first.get();
                AppEnvironment appEnvironment = (AppEnvironment) this.second.get();
                n_2.f(context, "context");
                n_2.f(appEnvironment, "appEnv");
                return new SessionPrefs(context, "inhomeKey", "walmart_session", appEnvironment);
            default:
                // Any kind other than 0 or 1, including negatives, builds this object.
                SettingsIndicatorManager settingsIndicatorManager = (SettingsIndicatorManager) this.first.get();
                ServiceConfigStore serviceConfigStore = (ServiceConfigStore) this.second.get();
                return new FulfillmentsViewModel(settingsIndicatorManager, serviceConfigStore);
        }
    }
}
