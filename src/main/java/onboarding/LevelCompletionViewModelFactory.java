/*
 * Supplies a LevelCompletionViewModel by pulling one value from each of six injected providers and
 * passing them to its constructor. Nothing is cached, so each get() call builds a new view model
 * and asks every provider again, and whether those inputs are shared instances depends on the
 * providers themselves.
 */
package onboarding;

import app.config3.Environment2;

import analytics.AnalyticsTracker2;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.onboarding.LevelCompletionViewModel;

import app.level.LevelLockService;

import javax.inject.Provider;

public final class LevelCompletionViewModelFactory implements Provider {

    public final Provider<UserStore> userStoreProvider;
    public final Provider<LockStore> lockStoreProvider;
    public final Provider<LockService> lockServiceProvider;
    /**
     * Despite its name this supplies a LevelLockService, which is passed fourth to the view model.
     */
    public final Provider<LevelLockService> prefsProvider;
    public final Provider<Environment2> configProvider;
    public final Provider<AnalyticsTracker2> trackerProvider;

    public LevelCompletionViewModelFactory(Provider<UserStore> userStoreProvider, Provider<LockStore> lockStoreProvider,
                                           Provider<LockService> lockServiceProvider, Provider<LevelLockService> prefsProvider,
                                           Provider<Environment2> configProvider,
                                           Provider<AnalyticsTracker2> trackerProvider) {
        this.userStoreProvider = userStoreProvider;
        this.lockStoreProvider = lockStoreProvider;
        this.lockServiceProvider = lockServiceProvider;
        this.prefsProvider = prefsProvider;
        this.configProvider = configProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public Object get() {
        // The providers are queried in argument order, so any work their get() calls do happens in
        // that order too.
        return new LevelCompletionViewModel(userStoreProvider.get(),
                lockStoreProvider.get(), lockServiceProvider.get(),
                prefsProvider.get(), configProvider.get(), trackerProvider.get());
    }
}
