/*
 * Creates a new VerifyPhoneViewModel on each get, asking the user service, user store and
 * analytics tracker providers for their values at that moment. Only the providers are kept, so
 * whether separate calls share objects depends on how each provider is bound.
 */
package app.ui;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.authorization.VerifyPhoneViewModel;

import app.inhome.UserService;

import analytics.AnalyticsTracker2;

import javax.inject.Provider;

public final class VerifyPhoneViewModelFactory implements Provider<VerifyPhoneViewModel> {

    public final Provider<UserService> sessionProvider;

    public final Provider<UserStore> userStoreProvider;

    public final Provider<AnalyticsTracker2> trackerProvider;

    public VerifyPhoneViewModelFactory(Provider<UserService> sessionProvider, Provider<UserStore> userStoreProvider, Provider<AnalyticsTracker2> trackerProvider) {
        this.sessionProvider = sessionProvider;
        this.userStoreProvider = userStoreProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public VerifyPhoneViewModel get() {
        return new VerifyPhoneViewModel(sessionProvider.get(), userStoreProvider.get(), trackerProvider.get());
    }

}
