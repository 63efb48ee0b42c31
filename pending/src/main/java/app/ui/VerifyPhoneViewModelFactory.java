package app.ui;

import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.authentication.authorization.VerifyPhoneViewModel;

import app.inhome.UserService;

import analytics.AnalyticsTracker2;

import rm.a_2;

/**
 * Builds a new VerifyPhoneViewModel on every get. Each provider is queried anew, in the order
 * session, user store, tracker.
 */
public final class VerifyPhoneViewModelFactory implements a_2<VerifyPhoneViewModel> {

    public final a_2<UserService> sessionProvider;

    public final a_2<UserStore> userStoreProvider;

    public final a_2<AnalyticsTracker2> trackerProvider;

    public VerifyPhoneViewModelFactory(a_2<UserService> sessionProvider, a_2<UserStore> userStoreProvider, a_2<AnalyticsTracker2> trackerProvider) {
        this.sessionProvider = sessionProvider;
        this.userStoreProvider = userStoreProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public VerifyPhoneViewModel get() {
        return new VerifyPhoneViewModel(sessionProvider.get(), userStoreProvider.get(), trackerProvider.get());
    }

}
