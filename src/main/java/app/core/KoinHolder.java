/*
 * Static access to the app's Koin container. koinApplication must be assigned first:
 * getApplication returns it, loadModules adds modules to it and koin returns its Koin. The three
 * qualifiers name the root, unauthenticated and authenticated scopes.
 */
package app.core;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.KoinApplication;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.registry.ScopeRegistry;

public final class KoinHolder {
    /**
     * Must be assigned before getApplication or loadModules is called.
     */
    public static KoinApplication koinApplication;
    public static final Qualifier rootScope;
    public static final Qualifier unauthedScope;
    public static final Qualifier authedScope;

    static {
        rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        unauthedScope = QualifierKt.named("UNAUTHED_SCOPE");
        authedScope = QualifierKt.named("AUTHED_SCOPE");
    }

    /**
     * Modules are added to the existing application in the order given; an empty array adds none.
     */
    public static final KoinApplication loadModules(Module... modules) {
        KoinApplication application = KoinHolder.getApplication();
        application.modules(ArraysKt.toList(modules));
        return application;
    }

    public static final Koin koin() {
        return KoinHolder.getApplication().getKoin();
    }

    public static final KoinApplication getApplication() {
        KoinApplication application = KoinHolder.koinApplication;
        if(application != null) {
            return application;
        }
        // Without an assigned application this throws UninitializedPropertyAccessException, so the
        // null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("koinApplication");
        return null;
    }
}
