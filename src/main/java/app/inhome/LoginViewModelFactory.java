/*
 * Acts as an injection Provider for the login view model. Each get call asks each of the six
 * providers for one value, in field order, and passes them to a newly constructed view model.
 * Whether those values are fresh or shared is decided by the providers, not here.
 */
package app.inhome;

import com.miroro.inhome.authentication.LoginWithWalmartViewModel;

import analytics.AnalyticsTracker2;
import app.config3.Environment2;
import javax.inject.Provider;

public final class LoginViewModelFactory implements Provider {
    /**
     * Typed providers let get skip casts; a null provider fails only when get dereferences it.
     */
    public final Provider<UserService> authServiceProvider;
    public final Provider<SessionManager> userLoginManagerProvider;
    public final Provider<AnalyticsTracker2> analyticsClientProvider;
    public final Provider<SessionPrefs> authPrefManagerProvider;
    public final Provider<String> baseUrlProvider;
    public final Provider<Environment2> environmentProvider;

    public LoginViewModelFactory(Provider<UserService> authServiceProvider, Provider<SessionManager> userLoginManagerProvider, Provider<AnalyticsTracker2> analyticsClientProvider, Provider<SessionPrefs> authPrefManagerProvider, Provider<String> baseUrlProvider, Provider<Environment2> environmentProvider) {
        this.authServiceProvider = authServiceProvider;
        this.userLoginManagerProvider = userLoginManagerProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.authPrefManagerProvider = authPrefManagerProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public Object get() {
        // Providers are queried in this fixed order on every call, and an exception from any one
        // of them stops the construction.
        UserService authService = this.authServiceProvider.get();
        SessionManager userLoginManager = this.userLoginManagerProvider.get();
        AnalyticsTracker2 analyticsClient = this.analyticsClientProvider.get();
        SessionPrefs authPrefManager = this.authPrefManagerProvider.get();
        String baseUrl = (String) this.baseUrlProvider.get();
        Environment2 environment = this.environmentProvider.get();
        // Argument order matches the retrieval order above, with the base URL second to last.
        LoginWithWalmartViewModel viewModel = new LoginWithWalmartViewModel(authService, userLoginManager, analyticsClient, authPrefManager, baseUrl, environment);
        return viewModel;
    }
}
