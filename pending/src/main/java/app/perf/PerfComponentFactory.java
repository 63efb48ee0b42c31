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

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dc.LiveStreamHelperImpl;

import dn.Intrinsics;

import hd.EventSubject;

import id.IdHelper;

import lq.HttpClient;

import mq.SessionPasswordHandler;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rd.ConfigManager;

import rm.Provider;

/**
 * One provider serving two graphs: caseIndex 0 builds a ChatHelperImpl, caseIndex 1 builds an
 * HttpClient. The provider fields change meaning per case, so each constructor and get() must keep
 * the same field order.
 */
public final class PerfComponentFactory implements Provider {
  public final int caseIndex;
  public final rm.Provider appProvider;
  public final rm.Provider settingsProvider;
  public final rm.Provider installationsProvider;
  public final rm.Provider remoteSettingsProvider;
  public final rm.Provider remoteConfigProvider;
  public final rm.Provider configResolverProvider;
  /**
   * Holds the session manager provider in case 0 and the ApiErrors module in case 1.
   */
  public final Object delegate;

  public PerfComponentFactory(rm.Provider appProvider, rm.Provider settingsProvider, rm.Provider installationsProvider, rm.Provider remoteSettingsProvider, rm.Provider remoteConfigProvider, rm.Provider configResolverProvider, rm.Provider sessionManagerProvider) {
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
      // Any caseIndex other than 0 takes the HTTP client path.
      switch(caseIndex) {
          case 0:
              // The delegate is cast to Provider here only because case 0's constructor stored a
              // provider in it.
              return new ChatHelperImpl((LiveStreamHelperImpl)this.appProvider.get(), (EventSubject)this.settingsProvider.get(), (IdHelper)this.installationsProvider.get(), (EventSubject)this.remoteSettingsProvider.get(), (RemoteConfigManager)this.remoteConfigProvider.get(), (ConfigManager)this.configResolverProvider.get(), (SessionManager)((Provider)this.delegate).get());
          default:
              ApiErrors module = (ApiErrors)this.delegate;
              ForceLogoutInterceptor authWatcherInterceptor = (ForceLogoutInterceptor)this.appProvider.get();
              SessionPrefs authPrefManager = (SessionPrefs)this.settingsProvider.get();
              ScreenHolder networkStatus = (ScreenHolder)this.installationsProvider.get();
              Environment2 appEnv = (Environment2)this.remoteSettingsProvider.get();
              String versionNumber = (String)this.remoteConfigProvider.get();
              AnalyticsTracker2 analyticsTracker = (AnalyticsTracker2)this.configResolverProvider.get();
              // Each dependency is checked before building, so a null provider result fails here,
              // naming the argument, rather than later in a request.
              Objects.requireNonNull(module);
              Intrinsics.checkArgumentNotNull(authWatcherInterceptor, "authWatcherInterceptor");
              Intrinsics.checkArgumentNotNull(authPrefManager, "authPrefManager");
              Intrinsics.checkArgumentNotNull(networkStatus, "networkStatus");
              Intrinsics.checkArgumentNotNull(appEnv, "appEnv");
              Intrinsics.checkArgumentNotNull(versionNumber, "versionNumber");
              Intrinsics.checkArgumentNotNull(analyticsTracker, "analyticsTracker");
              HttpClient.Builder builder = new HttpClient.Builder();
              // Interceptors are added in this order: network status, auth watcher, client
              // headers, then error responses.
              builder.addInterceptor(new NetworkStatusInterceptor(networkStatus, analyticsTracker));
              builder.addInterceptor(authWatcherInterceptor);
              builder.addInterceptor(new ClientHeaderInterceptor(authPrefManager, versionNumber));
              builder.addInterceptor(new ErrorResponseInterceptor());
              TimeUnit unit = TimeUnit.SECONDS;
              // Connect, write and read timeouts are all 20 seconds; the write timeout is stored
              // in the field directly from checkDuration instead of through a setter.
              builder.connectTimeout(20L, unit);
              builder.writeTimeout = SessionPasswordHandler.checkDuration("timeout", 20L, unit);
              builder.readTimeout(20L, unit);
              return new HttpClient(builder);
   }
  }

  /**
   * Case 1 constructor: its providers fill the same fields as case 0, in order, and the module
   * goes into delegate.
   */
  public PerfComponentFactory(ApiErrors module, rm.Provider authWatcherInterceptorProvider, rm.Provider authPrefManagerProvider, rm.Provider networkStatusProvider, rm.Provider appEnvProvider, rm.Provider versionNameProvider, rm.Provider analyticsProvider) {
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
