/*
 * Supplies a LockStore for dependency injection. On every get call it resolves a UserStore, a
 * LockService and a LockDao from their providers and passes them to the static
 * LockServiceModule.provideLockStore. The static create and provideLockStore methods expose the
 * same steps without an instance.
 */
package com.miroro.inhome.lock_service.api;

import app.delivery.dao.LockDao;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.lock_service.store.LockStore;

import java.util.Objects;

public final class LockServiceModule_ProvideLockStoreFactory implements javax.inject.Provider {
    private final javax.inject.Provider<LockDao> lockDaoProvider;
    private final javax.inject.Provider<LockService> lockServiceProvider;
    private final javax.inject.Provider<UserStore> userStoreProvider;

    /**
     * Arguments are user store, service and DAO, the same order provideLockStore expects.
     */
    public LockServiceModule_ProvideLockStoreFactory(javax.inject.Provider<UserStore> provider, javax.inject.Provider<LockService> provider2, javax.inject.Provider<LockDao> provider3) {
        this.userStoreProvider = provider;
        this.lockServiceProvider = provider2;
        this.lockDaoProvider = provider3;
    }

    public static LockServiceModule_ProvideLockStoreFactory create(javax.inject.Provider<UserStore> provider, javax.inject.Provider<LockService> provider2, javax.inject.Provider<LockDao> provider3) {
        return new LockServiceModule_ProvideLockStoreFactory(provider, provider2, provider3);
    }

    public static LockStore provideLockStore(UserStore userStore, LockService lockService, LockDao lockDao) {
        // Null from the module is rejected with NullPointerException carrying this message.
        return Objects.requireNonNull(LockServiceModule.provideLockStore(userStore, lockService, lockDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockStore get() {
        return provideLockStore(this.userStoreProvider.get(), this.lockServiceProvider.get(), this.lockDaoProvider.get());
    }
}
