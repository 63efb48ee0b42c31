package app.inhome;

import com.miroro.inhome.authentication.LoginWithWalmartViewModel;

import analytics.AnalyticsTracker2;
import app.config3.Environment2;
import app.provider.DependencyProvider;

/**
 * Builds a new LoginWithWalmartViewModel on every get(). It reads six providers, one of which
 * supplies the base URL as a String.
 */
public final class LoginViewModelFactory implements DependencyProvider {
    public final DependencyProvider<UserService> authServiceProvider;
    public final DependencyProvider<SessionManager2> userLoginManagerProvider;
    public final DependencyProvider<AnalyticsTracker2> analyticsClientProvider;
    public final DependencyProvider<SessionPrefs> authPrefManagerProvider;
    public final DependencyProvider<String> baseUrlProvider;
    public final DependencyProvider<Environment2> environmentProvider;

    public LoginViewModelFactory(DependencyProvider<UserService> authServiceProvider, DependencyProvider<SessionManager2> userLoginManagerProvider, DependencyProvider<AnalyticsTracker2> analyticsClientProvider, DependencyProvider<SessionPrefs> authPrefManagerProvider, DependencyProvider<String> baseUrlProvider, DependencyProvider<Environment2> environmentProvider) {
        this.authServiceProvider = authServiceProvider;
        this.userLoginManagerProvider = userLoginManagerProvider;
        this.analyticsClientProvider = analyticsClientProvider;
        this.authPrefManagerProvider = authPrefManagerProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved one by one in field order. An exception from any of them ends
        // get() before the view model is constructed.
        UserService authService = this.authServiceProvider.get();
        SessionManager2 userLoginManager = this.userLoginManagerProvider.get();
        AnalyticsTracker2 analyticsClient = this.analyticsClientProvider.get();
        SessionPrefs authPrefManager = this.authPrefManagerProvider.get();
        String baseUrl = (String) this.baseUrlProvider.get();
        Environment2 environment = this.environmentProvider.get();
        // The argument order matches the provider order exactly, so the ordering is shared with
        // the view model's constructor.
        LoginWithWalmartViewModel viewModel = new LoginWithWalmartViewModel(authService, userLoginManager, analyticsClient, authPrefManager, baseUrl, environment);
        return viewModel;
    }
}
