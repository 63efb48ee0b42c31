package app.inhome;

import android.content.Context;

import analytics.AnalyticsTracker2;
import app.delivery.dao.UserProfileDao;
import app.provider.DependencyProvider;

/**
 * Produces the SessionDependencies that UserSessionManagerFactory reads through its
 * userSessionActionsProvider. A new instance is built on every get().
 */
public final class UserSessionActionsFactory implements DependencyProvider {
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<UserProfileDao> userProfileDaoProvider;
    public final DependencyProvider<SessionManager2> userLoginManagerProvider;
    public final DependencyProvider<AnalyticsTracker2> analyticsClientProvider;

    public UserSessionActionsFactory(DependencyProvider<Context> contextProvider, DependencyProvider<UserProfileDao> userProfileDaoProvider, DependencyProvider<SessionManager2> userLoginManagerProvider, DependencyProvider<AnalyticsTracker2> analyticsClientProvider) {
        this.contextProvider = contextProvider;
        this.userProfileDaoProvider = userProfileDaoProvider;
        this.userLoginManagerProvider = userLoginManagerProvider;
        this.analyticsClientProvider = analyticsClientProvider;
    }

    @Override
    public Object get() {
        // The four providers are resolved in constructor-argument order; none of their values is
        // cached here.
        return new SessionDependencies(this.contextProvider.get(), this.userProfileDaoProvider.get(), this.userLoginManagerProvider.get(), this.analyticsClientProvider.get());
    }
}
