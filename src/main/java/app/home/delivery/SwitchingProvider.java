/*
 * Builds one of three objects depending on providerId, taking six constructor arguments from six
 * untyped providers held in fixed slots. The meaning of each slot changes with the id, so a caller
 * must pass the providers in the order the chosen constructor expects. get() casts each result to
 * the needed type and builds a new object on every call.
 */
package app.home.delivery;

import androidx.lifecycle.MutableLiveData;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.home_screen.HomeDataHandler;
import com.miroro.inhome.home_screen.HomeMessageHandler;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.settings.GenericSettingsViewModel;
import com.miroro.inhome.settings.SettingsMenuProvider;
import com.miroro.inhome.splash_screen.SplashDataHandler;
import com.miroro.inhome.splash_screen.SplashViewModel;

import analytics.AnalyticsTracker2;
import app.prefs.UserLockPreferences;
import app.ui2.PageRouter;
import inhome.environment.EnvironmentSettings;
import push.notifications.BrazePushPreferences;
import push.notifications.PushMessageSource;
import push.notifications.PushPreferences;
import javax.inject.Provider;

public final class SwitchingProvider implements Provider {
    /**
     * Raw Provider fields are type-checked only by the casts in get(). A provider in the wrong
     * slot fails with a ClassCastException when get() runs, not at construction, and a null result
     * passes any cast unchanged.
     */
    public final Provider firstProvider;

    public final Provider secondProvider;

    public final Provider thirdProvider;

    public final Provider fourthProvider;

    public final Provider fifthProvider;

    public final Provider sixthProvider;

    public final int providerId;

    public SwitchingProvider(final Provider firstProvider, final Provider secondProvider,
                      final Provider thirdProvider, final Provider fourthProvider,
                      final Provider fifthProvider, final Provider sixthProvider,
                      final int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;

    }

    @Override
    public Object get() {
        // Only 0 and 1 are matched explicitly. Any other value, negative ones included, falls to
        // default and yields a SplashViewModel; for example, providerId 7 builds the splash model.
        switch (providerId) {
            case 0: {
                return new HomeDeliveryCoordinator((PushMessageSource) firstProvider.get(),
                        (AnalyticsTracker2) secondProvider.get(),
                        (PushPreferences) thirdProvider.get(),
                        (MutableLiveData) fourthProvider.get(), (HomeMessageHandler) fifthProvider.get(),
                        (HomeDataHandler) sixthProvider.get());
            }
            // Here the fifth slot must hold the analytics tracker and the sixth the Braze push
            // preferences, unlike case 0, where analytics comes from the second slot.
            case 1: {
                return new GenericSettingsViewModel((SettingsMenuProvider) firstProvider.get(),
                        (LockService) secondProvider.get(), (LockStore) thirdProvider.get(),
                        (UserStore) fourthProvider.get(), (AnalyticsTracker2) fifthProvider.get(),
                        (BrazePushPreferences) sixthProvider.get());
            }
            default: {
                return new SplashViewModel((PageRouter) firstProvider.get(),
                        (BrazePushPreferences) secondProvider.get(),
                        (UserLockPreferences) thirdProvider.get(),
                        (SplashDataHandler) fourthProvider.get(),
                        (EnvironmentSettings) fifthProvider.get(),
                        (AppEnvironmentPrefManager) sixthProvider.get());
            }
        }
    }
}
