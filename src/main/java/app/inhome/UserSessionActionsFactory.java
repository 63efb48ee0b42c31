/*
 * Acts as an injection Provider that builds a new SessionDependencies on each get from a context,
 * a user-profile DAO, a session manager and an analytics tracker. Each provider is called once per
 * get, left to right.
 */
package app.inhome;

import android.content.Context;

import analytics.AnalyticsTracker2;
import app.delivery.dao.UserProfileDao;
import javax.inject.Provider;

public final class UserSessionActionsFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<UserProfileDao> userProfileDaoProvider;
    public final Provider<SessionManager> userLoginManagerProvider;
    public final Provider<AnalyticsTracker2> analyticsClientProvider;

    public UserSessionActionsFactory(Provider<Context> contextProvider, Provider<UserProfileDao> userProfileDaoProvider, Provider<SessionManager> userLoginManagerProvider, Provider<AnalyticsTracker2> analyticsClientProvider) {
        this.contextProvider = contextProvider;
        this.userProfileDaoProvider = userProfileDaoProvider;
        this.userLoginManagerProvider = userLoginManagerProvider;
        this.analyticsClientProvider = analyticsClientProvider;
    }

    @Override
    public Object get() {
        // If any provider throws, the object is not created.
        return new SessionDependencies(this.contextProvider.get(), this.userProfileDaoProvider.get(), this.userLoginManagerProvider.get(), this.analyticsClientProvider.get());
    }
}
