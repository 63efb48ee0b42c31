/*
 * Supplies a LockRepository for dependency injection. Each get call takes a LockService from its
 * provider and passes it to the static LockServiceModule.provideLockRepository, not the companion
 * variant.
 */
package com.miroro.inhome.lock_service.api;

import java.util.Objects;

import repository.LockRepository;

public final class LockServiceModule_ProvideLockRepositoryFactory implements javax.inject.Provider {
    private final javax.inject.Provider<LockService> lockServiceProvider;

    public LockServiceModule_ProvideLockRepositoryFactory(javax.inject.Provider<LockService> provider) {
        this.lockServiceProvider = provider;
    }

    public static LockServiceModule_ProvideLockRepositoryFactory create(javax.inject.Provider<LockService> provider) {
        return new LockServiceModule_ProvideLockRepositoryFactory(provider);
    }

    public static LockRepository provideLockRepository(LockService lockService) {
        // A null module result throws NullPointerException with this message instead of being
        // injected.
        return Objects.requireNonNull(LockServiceModule.provideLockRepository(lockService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockRepository get() {
        return provideLockRepository(this.lockServiceProvider.get());
    }
}
