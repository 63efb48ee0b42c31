/*
 * A dependency-injection provider that builds, on each get call, either a performance component
 * from Firebase services or an HTTP client with the app's interceptors and timeouts. The
 * constructor used decides the case. get re-reads every wrapped provider on each call and returns
 * a newly built object each time rather than a cached one.
 */
package app.perf;

import analytics.AnalyticsTracker2;

import app.config3.Environment2;
import app.core.ApiErrors;
import app.inhome.SessionPrefs;
import app.network.interceptors.ClientHeaderInterceptor;
import app.network.interceptors.ErrorResponseInterceptor;
import app.network.interceptors.ForceLogoutInterceptor;
import app.network.interceptors.NetworkStatusInterceptor;
import app.ui2.ScreenHolder;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.installations.FirebaseInstallationsApi;

import okhttp3.OkHttpClient;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rd.ConfigManager;

import javax.inject.Provider;

/**
 * One provider serving two graphs: caseIndex 0 builds a ChatHelperImpl, caseIndex 1 builds an
 * OkHttpClient. The provider fields change meaning per case, so each constructor and get() must keep
 * the same field order.
 */
public final class PerfComponentFactory implements Provider {
  public final int caseIndex;
  public final Provider appProvider;
  public final Provider settingsProvider;
  public final Provider installationsProvider;
  public final Provider remoteSettingsProvider;
  public final Provider remoteConfigProvider;
  public final Provider configResolverProvider;
  /**
   * Holds a Provider in case 0 but the ApiErrors module itself in case 1, so get must cast it
   * differently per case.
   */
  public final Object delegate;

  /**
   * Case 0 constructor; the session manager provider goes into delegate rather than into a
   * provider field of its own.
   */
  public PerfComponentFactory(Provider appProvider, Provider settingsProvider, Provider installationsProvider, Provider remoteSettingsProvider, Provider remoteConfigProvider, Provider configResolverProvider, Provider sessionManagerProvider) {
      this.caseIndex = 0;
      this.appProvider = appProvider;
      this.settingsProvider = settingsProvider;
      this.installationsProvider = installationsProvider;
      this.remoteSettingsProvider = remoteSettingsProvider;
      this.remoteConfigProvider = remoteConfigProvider;
      this.configResolverProvider = configResolverProvider;
      this.delegate = sessionManagerProvider;
   }

  @Override
  public Object get() {
      // Any caseIndex other than 0 takes the HTTP client branch; only the two constructors set it,
      // to 0 or 1.
      switch(caseIndex) {
          case 0:
              // The argument order must match the field order set by the first constructor; a
              // mismatch fails with a ClassCastException at the first wrong cast.
              return new ChatHelperImpl((FirebaseApp)this.appProvider.get(), (com.google.firebase.inject.Provider)this.settingsProvider.get(), (FirebaseInstallationsApi)this.installationsProvider.get(), (com.google.firebase.inject.Provider)this.remoteSettingsProvider.get(), (RemoteConfigManager)this.remoteConfigProvider.get(), (ConfigManager)this.configResolverProvider.get(), (SessionManager)((Provider)this.delegate).get());
          default:
              ApiErrors module = (ApiErrors)this.delegate;
              ForceLogoutInterceptor authWatcherInterceptor = (ForceLogoutInterceptor)this.appProvider.get();
              SessionPrefs authPrefManager = (SessionPrefs)this.settingsProvider.get();
              ScreenHolder networkStatus = (ScreenHolder)this.installationsProvider.get();
              Environment2 appEnv = (Environment2)this.remoteSettingsProvider.get();
              String versionNumber = (String)this.remoteConfigProvider.get();
              AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2)this.configResolverProvider.get();
              // The module is only null-checked here; none of its methods is called.
              Objects.requireNonNull(module);
              // Each dependency is checked before building, so a null from any provider throws
              // with that parameter's name.
              Intrinsics.checkNotNullParameter(authWatcherInterceptor, "authWatcherInterceptor");
              Intrinsics.checkNotNullParameter(authPrefManager, "authPrefManager");
              Intrinsics.checkNotNullParameter(networkStatus, "networkStatus");
              Intrinsics.checkNotNullParameter(appEnv, "appEnv");
              Intrinsics.checkNotNullParameter(versionNumber, "versionNumber");
              Intrinsics.checkNotNullParameter(analyticsTracker, "analyticsTracker");
              // Interceptors run in the order added: network status first, then the forced-logout
              // one, then client headers, and the error-response one last, closest to the network
              // call.
              OkHttpClient.Builder builder = new OkHttpClient.Builder();
              builder.addInterceptor(new NetworkStatusInterceptor(networkStatus, analyticsTracker));
              builder.addInterceptor(authWatcherInterceptor);
              builder.addInterceptor(new ClientHeaderInterceptor(authPrefManager, versionNumber));
              builder.addInterceptor(new ErrorResponseInterceptor());
              TimeUnit unit = TimeUnit.SECONDS;
              // Connect, write and read each time out after 20 seconds; the overall call timeout
              // is left at the builder default.
              builder.connectTimeout(20L, unit);
              builder.writeTimeout(20L, unit);
              builder.readTimeout(20L, unit);
              return builder.build();
   }
  }

  /**
   * Case 1 constructor; its assignments mirror the case 0 layout so the same fields line up with
   * the casts in get.
   */
  public PerfComponentFactory(ApiErrors module, Provider authWatcherInterceptorProvider, Provider authPrefManagerProvider, Provider networkStatusProvider, Provider appEnvProvider, Provider versionNameProvider, Provider analyticsProvider) {
    this.caseIndex = 1;
    this.delegate = module;
    this.appProvider = authWatcherInterceptorProvider;
    this.settingsProvider = authPrefManagerProvider;
    this.installationsProvider = networkStatusProvider;
    this.remoteSettingsProvider = appEnvProvider;
    this.remoteConfigProvider = versionNameProvider;
    this.configResolverProvider = analyticsProvider;
   }
}
