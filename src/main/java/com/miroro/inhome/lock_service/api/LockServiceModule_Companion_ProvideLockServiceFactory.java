/*
 * Builds a LockService for dependency injection from five dependencies: a Retrofit instance, a
 * relay of lock lists, user lock preferences, the user store and the lock DAO. Each get call asks
 * every provider for a value in that fixed order and hands them to
 * LockServiceModule.Companion.provideLockService. Whether instances are shared between calls
 * depends on those providers, not on this factory.
 */
package com.miroro.inhome.lock_service.api;

import retrofit2.Retrofit;

import app.delivery.dao.LockDao;
import app.prefs.UserLockPreferences;

import com.jakewharton.rxrelay3.Relay;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.models.Lock;

import java.util.List;
import java.util.Objects;

public final class LockServiceModule_Companion_ProvideLockServiceFactory implements javax.inject.Provider {
    private final javax.inject.Provider<LockDao> lockDaoProvider;
    private final javax.inject.Provider<UserLockPreferences> lockPrefManagerProvider;
    private final javax.inject.Provider<Retrofit> retrofitProvider;
    private final javax.inject.Provider<UserStore> userStoreProvider;
    /**
     * Relay of lock lists, passed to the service as its second argument.
     */
    private final javax.inject.Provider<Relay<List<Lock>>> userLockChannelProvider;

    /**
     * Parameter order here, in create and in provideLockService is Retrofit, relay, preferences,
     * user store, DAO, which differs from the field declaration order; callers must match it.
     */
    public LockServiceModule_Companion_ProvideLockServiceFactory(javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<Relay<List<Lock>>> provider, javax.inject.Provider<UserLockPreferences> provider2, javax.inject.Provider<UserStore> provider3, javax.inject.Provider<LockDao> provider4) {
        this.retrofitProvider = retrofitProvider;
        this.userLockChannelProvider = provider;
        this.lockPrefManagerProvider = provider2;
        this.userStoreProvider = provider3;
        this.lockDaoProvider = provider4;
    }

    public static LockServiceModule_Companion_ProvideLockServiceFactory create(javax.inject.Provider<Retrofit> retrofitProvider, javax.inject.Provider<Relay<List<Lock>>> provider, javax.inject.Provider<UserLockPreferences> provider2, javax.inject.Provider<UserStore> provider3, javax.inject.Provider<LockDao> provider4) {
        return new LockServiceModule_Companion_ProvideLockServiceFactory(retrofitProvider, provider, provider2, provider3, provider4);
    }

    public static LockService provideLockService(Retrofit retrofit, Relay<List<Lock>> relay, UserLockPreferences userLockPreferences, UserStore userStore, LockDao lockDao) {
        // A null module result throws NullPointerException rather than reaching the injector as
        // null.
        return Objects.requireNonNull(LockServiceModule.Companion.provideLockService(retrofit, relay, userLockPreferences, userStore, lockDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockService get() {
        return provideLockService(this.retrofitProvider.get(), this.userLockChannelProvider.get(), this.lockPrefManagerProvider.get(), this.userStoreProvider.get(), this.lockDaoProvider.get());
    }
}
