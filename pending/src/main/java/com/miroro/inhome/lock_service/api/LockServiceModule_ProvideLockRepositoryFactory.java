package com.miroro.inhome.lock_service.api;

import java.util.Objects;

import locks.LockRepository;

/**
 * Same shape as the Companion variant, but delegates to the static LockServiceModule method. No
 * caching happens here.
 */
public final class LockServiceModule_ProvideLockRepositoryFactory implements rm.a_2 {
    private final rm.a_2<LockService> lockServiceProvider;

    public LockServiceModule_ProvideLockRepositoryFactory(rm.a_2<LockService> provider) {
        this.lockServiceProvider = provider;
    }

    public static LockServiceModule_ProvideLockRepositoryFactory create(rm.a_2<LockService> provider) {
        return new LockServiceModule_ProvideLockRepositoryFactory(provider);
    }

    public static LockRepository provideLockRepository(LockService lockService) {
        // A null from the module method fails here with a NullPointerException instead of being
        // injected.
        return Objects.requireNonNull(LockServiceModule.provideLockRepository(lockService), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LockRepository get() {
        return provideLockRepository(this.lockServiceProvider.get());
    }
}
