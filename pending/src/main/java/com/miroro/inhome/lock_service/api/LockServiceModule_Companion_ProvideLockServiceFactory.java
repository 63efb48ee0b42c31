package com.miroro.inhome.lock_service.api;

import au.t_2;

import app.delivery.dao.LockDao;
import app.prefs.UserLockPreferences;

import com.jakewharton.rxrelay3.Relay;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.models.Lock;

import java.util.List;
import java.util.Objects;

/**
 * Supplies a LockService from five dependency providers. Nothing is cached here, so every get()
 * queries each provider and calls the module method again.
 */
public final class LockServiceModule_Companion_ProvideLockServiceFactory implements rm.a_2 {
    private final rm.a_2<LockDao> lockDaoProvider;
    private final rm.a_2<UserLockPreferences> lockPrefManagerProvider;
    private final rm.a_2<t_2> retrofitProvider;
    private final rm.a_2<UserStore> userStoreProvider;
    private final rm.a_2<Relay<List<Lock>>> userLockChannelProvider;

    /**
     * Arguments come in the order of provideLockService (retrofit, relay, preferences, user store,
     * DAO), not the order the fields are declared in.
     */
    public LockServiceModule_Companion_ProvideLockServiceFactory(rm.a_2<t_2> retrofitProvider, rm.a_2<Relay<List<Lock>>> provider, rm.a_2<UserLockPreferences> provider2, rm.a_2<UserStore> provider3, rm.a_2<LockDao> provider4) {
        this.retrofitProvider = retrofitProvider;
        this.userLockChannelProvider = provider;
        this.lockPrefManagerProvider = provider2;
        this.userStoreProvider = provider3;
        this.lockDaoProvider = provider4;
    }

    public static LockServiceModule_Companion_ProvideLockServiceFactory create(rm.a_2<t_2> retrofitProvider, rm.a_2<Relay<List<Lock>>> provider, rm.a_2<UserLockPreferences> provider2, rm.a_2<UserStore> provider3, rm.a_2<LockDao> provider4) {
        return new LockServiceModule_Companion_ProvideLockServiceFactory(retrofitProvider, provider, provider2, provider3, provider4);
    }

    public static LockService provideLockService(t_2 retrofit, Relay<List<Lock>> relay, UserLockPreferences userLockPreferences, UserStore userStore, LockDao lockDao) {
        // A null from the module method fails here with a NullPointerException instead of being
        // injected.
        return Objects.requireNonNull(LockServiceModule.Companion.provideLockService(retrofit, relay, userLockPreferences, userStore, lockDao), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockService get() {
        // Every call queries all five providers, so sharing of dependencies depends entirely on
        // how those providers are scoped.
        return provideLockService(this.retrofitProvider.get(), this.userLockChannelProvider.get(), this.lockPrefManagerProvider.get(), this.userStoreProvider.get(), this.lockDaoProvider.get());
    }
}
