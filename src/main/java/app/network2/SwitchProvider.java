/*
 * Acts as a javax.inject.Provider that reads one value from each of two upstream providers and
 * passes both into a new object, with the kind fixed at construction choosing which type is built.
 * get() constructs a fresh instance on every call.
 */
package app.network2;

import android.content.Context;

import retrofit2.Retrofit;

import com.miroro.inhome.alcohol_delivery.api.ImplAgeVerification;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.configuration.managers.SettingsIndicatorManager;
import com.miroro.inhome.delivery.FulfillmentsViewModel;

import app.config3.Environment2;

import app.inhome.SessionPrefs;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

// Builds one of several dependencies, chosen by kind, from two upstream providers.
public final class SwitchProvider implements Provider {
    /**
     * 0 and 1 pick their own branches, and any other value, such as 2 or -1, falls to the default.
     */
    public final int kind;
    public final Provider first;
    public final Provider second;

    public SwitchProvider(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // Upstream values are read from first, then from second, and each must be the type
                // cast to here or a ClassCastException follows.
                Retrofit retrofit = (Retrofit) this.first.get();
                UserStore userStore = (UserStore) this.second.get();
                // A null from either provider throws here, before anything is constructed; the
                // default branch has no such check.
                Intrinsics.checkNotNullParameter(retrofit, "retrofit");
                Intrinsics.checkNotNullParameter(userStore, "userStore");
                return new ImplAgeVerification(retrofit, userStore);
            case 1:
                Context context = (Context) this.first.get();
                Environment2 appEnvironment = (Environment2) this.second.get();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(appEnvironment, "appEnv");
                return new SessionPrefs(context, "inhomeKey", "walmart_session", appEnvironment);
            default:
                SettingsIndicatorManager settingsIndicatorManager = (SettingsIndicatorManager) this.first.get();
                ServiceConfigStore serviceConfigStore = (ServiceConfigStore) this.second.get();
                return new FulfillmentsViewModel(settingsIndicatorManager, serviceConfigStore);
        }
    }
}
