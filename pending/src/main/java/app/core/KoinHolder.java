package app.core;

import kotlin.collections.ArraysKt___ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import modules.ModuleDefinition;

import org.koin.core.KoinApplication;

import registry.ScopeTable;

import scopes.ScopeQualifier;

public final class KoinHolder {
    /**
     * Must be assigned before getApplication or createApplication is called.
     */
    public static KoinApplication koinApplication;
    public static final ScopeQualifier rootScope;
    public static final ScopeQualifier unauthedScope;
    public static final ScopeQualifier authedScope;

    static {
        rootScope = ScopeTable.ROOT;
        unauthedScope = AccessParametersMapper.named("UNAUTHED_SCOPE");
        authedScope = AccessParametersMapper.named("AUTHED_SCOPE");
    }

    /**
     * Adds the modules to the existing application and returns it. No new application is created
     * here.
     */
    public static final KoinApplication createApplication(ModuleDefinition... modules) {
        KoinApplication application = KoinHolder.getApplication();
        application.b(ArraysKt___ArraysKt.I1(modules));
        return application;
    }

    public static final KoinApplication getApplication() {
        KoinApplication application = KoinHolder.koinApplication;
        if(application != null) {
            return application;
        }
        // Always throws when unset, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("koinApplication");
        return null;
    }
}
