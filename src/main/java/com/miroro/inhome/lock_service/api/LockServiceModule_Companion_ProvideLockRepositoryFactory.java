/*
 * Supplies a LockRepository for dependency injection. Each get call pulls a LockService from its
 * provider and passes it to LockServiceModule.Companion.provideLockRepository. The static methods
 * build the factory or a repository without an instance.
 */
package com.miroro.inhome.lock_service.api;

import java.util.Objects;

import repository.LockRepository;

public final class LockServiceModule_Companion_ProvideLockRepositoryFactory implements javax.inject.Provider {
    private final javax.inject.Provider<LockService> lockServiceProvider;

    public LockServiceModule_Companion_ProvideLockRepositoryFactory(javax.inject.Provider<LockService> provider) {
        this.lockServiceProvider = provider;
    }

    public static LockServiceModule_Companion_ProvideLockRepositoryFactory create(javax.inject.Provider<LockService> provider) {
        return new LockServiceModule_Companion_ProvideLockRepositoryFactory(provider);
    }

    public static LockRepository provideLockRepository(LockService lockService) {
        // A null module result throws NullPointerException with this message instead of being
        // injected.
        return Objects.requireNonNull(LockServiceModule.Companion.provideLockRepository(lockService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockRepository get() {
        return provideLockRepository(this.lockServiceProvider.get());
    }
}
