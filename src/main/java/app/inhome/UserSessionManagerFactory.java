/*
 * Acts as an injection Provider that builds a new UserProfileSessionManager on each get. It
 * combines a SessionDependencies value, which UserSessionActionsFactory can supply, with an
 * analytics tracker and a user-profile DAO.
 */
package app.inhome;

import com.miroro.inhome.authentication.UserProfileSessionManager;

import analytics.AnalyticsTracker2;
import app.delivery.dao.UserProfileDao;
import javax.inject.Provider;

public final class UserSessionManagerFactory implements Provider {
    public final Provider<SessionDependencies> userSessionActionsProvider;
    public final Provider<AnalyticsTracker2> analyticsClientProvider;
    public final Provider<UserProfileDao> userProfileDaoProvider;

    public UserSessionManagerFactory(Provider<SessionDependencies> userSessionActionsProvider, Provider<AnalyticsTracker2> analyticsClientProvider, Provider<UserProfileDao> userProfileDaoProvider) {
        this.userSessionActionsProvider = userSessionActionsProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.userProfileDaoProvider = userProfileDaoProvider;
    }

    @Override
    public Object get() {
        // The providers are called once each, in argument order.
        return new UserProfileSessionManager(this.userSessionActionsProvider.get(), this.analyticsClientProvider.get(), this.userProfileDaoProvider.get());
    }
}
