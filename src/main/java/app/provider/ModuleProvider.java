/*
 * A javax.inject Provider that builds a new object of one of three kinds, chosen by type, on each
 * get() call. The three-argument constructor stores two providers for types 0 and 1, which are
 * queried on every call to build a StagingLoginViewModel or a SessionViewModel. The two-argument
 * constructor fixes type 2, which builds AppConfigPreferences from the provided Context.
 */
package app.provider;

import android.content.Context;

import app.core.AdminQueueResultsConverter;
import app.inhome.SessionManager;
import app.inhome.SessionPrefs;
import app.inhome.UserService;
import app.config3.Environment2;
import app.onboarding.SessionViewModel;
import app.prefs.AppConfigPreferences;

import com.miroro.inhome.authentication.proxyauth.StagingLoginViewModel;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ModuleProvider implements Provider {
    public final int type;
    /**
     * Holds a Provider when built by the three-argument constructor and an
     * AdminQueueResultsConverter when built by the two-argument one; get() casts it back according
     * to type.
     */
    public final Object dependency;
    public final Provider withLockingExecutor;

    public ModuleProvider(Provider provider, Provider otherProvider, int type) {
        this.type = type;
        this.withLockingExecutor = provider;
        this.dependency = otherProvider;
    }

    public ModuleProvider(AdminQueueResultsConverter adminQueueResultsConverter, Provider provider) {
        this.type = 2;
        this.dependency = adminQueueResultsConverter;
        this.withLockingExecutor = provider;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                return new StagingLoginViewModel((UserService) this.withLockingExecutor.get(), (SessionManager) ((Provider) this.dependency).get());
            case 1:
                return new SessionViewModel((SessionPrefs) this.withLockingExecutor.get(), (Environment2) ((Provider) this.dependency).get());
            // Any type other than 0 or 1 lands here, and the cast below needs dependency to be a
            // converter, so a three-argument instance with such a type throws ClassCastException.
            default:
                AdminQueueResultsConverter adminQueueResultsConverter = (AdminQueueResultsConverter) this.dependency;
                Context context = (Context) this.withLockingExecutor.get();
                Objects.requireNonNull(adminQueueResultsConverter);
                Intrinsics.checkNotNullParameter(context, "context");
                return new AppConfigPreferences(context);
        }
    }
}
