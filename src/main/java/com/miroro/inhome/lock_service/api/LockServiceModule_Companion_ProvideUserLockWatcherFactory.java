/*
 * Supplies a UserWatcher for dependency injection. Each get call resolves a UserProfileDao and a
 * LockStore and passes them to LockServiceModule.Companion.provideUserLockWatcher. The static
 * create builds the factory from the two providers, and the static provide method accepts ready
 * instances.
 */
package com.miroro.inhome.lock_service.api;

import app.delivery.dao.UserProfileDao;

import com.miroro.inhome.lock_service.data.UserWatcher;
import com.miroro.inhome.lock_service.store.LockStore;

import java.util.Objects;

public final class LockServiceModule_Companion_ProvideUserLockWatcherFactory implements javax.inject.Provider {
    private final javax.inject.Provider<LockStore> lockStoreProvider;
    private final javax.inject.Provider<UserProfileDao> userDAOProvider;

    /**
     * The DAO provider comes first and the store second, matching provideUserLockWatcher's
     * parameter order.
     */
    public LockServiceModule_Companion_ProvideUserLockWatcherFactory(javax.inject.Provider<UserProfileDao> provider, javax.inject.Provider<LockStore> provider2) {
        this.userDAOProvider = provider;
        this.lockStoreProvider = provider2;
    }

    public static LockServiceModule_Companion_ProvideUserLockWatcherFactory create(javax.inject.Provider<UserProfileDao> provider, javax.inject.Provider<LockStore> provider2) {
        return new LockServiceModule_Companion_ProvideUserLockWatcherFactory(provider, provider2);
    }

    public static UserWatcher provideUserLockWatcher(UserProfileDao userProfileDao, LockStore lockStore) {
        // A null watcher from the module ends in NullPointerException with this message.
        return Objects.requireNonNull(LockServiceModule.Companion.provideUserLockWatcher(userProfileDao, lockStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UserWatcher get() {
        return provideUserLockWatcher(this.userDAOProvider.get(), this.lockStoreProvider.get());
    }
}
