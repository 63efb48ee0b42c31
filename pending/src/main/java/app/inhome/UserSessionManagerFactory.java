package app.inhome;

import com.miroro.inhome.authentication.UserProfileSessionManager;

import analytics.AnalyticsTracker2;
import app.delivery.dao.UserProfileDao;
import app.provider.DependencyProvider;

/**
 * Builds a new UserProfileSessionManager on every get(). Each call reads all three providers
 * again, so any sharing of instances depends on those providers.
 */
public final class UserSessionManagerFactory implements DependencyProvider {
    public final DependencyProvider<SessionDependencies> userSessionActionsProvider;
    public final DependencyProvider<AnalyticsTracker2> analyticsClientProvider;
    public final DependencyProvider<UserProfileDao> userProfileDaoProvider;

    public UserSessionManagerFactory(DependencyProvider<SessionDependencies> userSessionActionsProvider, DependencyProvider<AnalyticsTracker2> analyticsClientProvider, DependencyProvider<UserProfileDao> userProfileDaoProvider) {
        this.userSessionActionsProvider = userSessionActionsProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.userProfileDaoProvider = userProfileDaoProvider;
    }

    @Override
    public Object get() {
        // Providers are read in constructor-argument order, so a provider that throws stops the
        // later ones from being read.
        return new UserProfileSessionManager(this.userSessionActionsProvider.get(), this.analyticsClientProvider.get(), this.userProfileDaoProvider.get());
    }
}
