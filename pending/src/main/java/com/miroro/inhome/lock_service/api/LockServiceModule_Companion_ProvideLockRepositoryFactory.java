package com.miroro.inhome.lock_service.api;

import java.util.Objects;

import locks.LockRepository;

/**
 * Supplies a LockRepository. Nothing is cached here, so every get() calls the module method again
 * with a LockService taken from the provider.
 */
public final class LockServiceModule_Companion_ProvideLockRepositoryFactory implements rm.a_2 {
    private final rm.a_2<LockService> lockServiceProvider;

    public LockServiceModule_Companion_ProvideLockRepositoryFactory(rm.a_2<LockService> provider) {
        this.lockServiceProvider = provider;
    }

    public static LockServiceModule_Companion_ProvideLockRepositoryFactory create(rm.a_2<LockService> provider) {
        return new LockServiceModule_Companion_ProvideLockRepositoryFactory(provider);
    }

    public static LockRepository provideLockRepository(LockService lockService) {
        // A null from the module method fails here with a NullPointerException rather than
        // reaching the injection site.
        return Objects.requireNonNull(LockServiceModule.Companion.provideLockRepository(lockService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockRepository get() {
        return provideLockRepository(this.lockServiceProvider.get());
    }
}
