package app.injection;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.SignInActivity;
import com.miroro.inhome.authentication.SignInViewModel;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.delivery.AppForegroundHandler;
import com.miroro.inhome.delivery_service.api.DeliveryStore;
import com.miroro.inhome.lock_service.data.UserWatcher;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.splash_screen.SplashActivity;
import com.miroro.inhome.splash_screen.SplashDataHandler;
import com.miroro.inhome.splash_screen.SplashViewModel;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import analytics.AnalyticsTracker2;
import app.config.SettingsProviderHolder;
import app.config3.Environment2;
import app.core.AdminQueueResultsConverter;
import app.core.CoilImageLoaders;
import app.inhome.SessionPrefs;
import app.modules.AnalyticsModule;
import app.prefs.UserLockPreferences;
import app.ui2.IntentRouter;
import app.ui2.PageRouter;
import app.ui2.ViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import inhome.environment.EnvironmentSettings;
import push.notifications.BrazePushPreferences;

/**
 * The app's dependency graph, written out the way Dagger would generate it: the provider fields
 * that the injectors read, the dispatching injector that finds each activity's or fragment's
 * injector by class, and the injection of the application's own fields. Each part binds its
 * screens and their dependencies in a block of its own.
 */
public final class AppComponent implements AndroidInjector<InHomeApplication> {
  /** The builder providers hand this to the injector builders. */
  public final AppComponent self = this;

  public final AdminQueueResultsConverter adminQueueModule;
  public final CoilImageLoaders imageLoaderModule;
  public final AnalyticsModule analyticsModule;
  public final InHomeApplication application;
  /** A module slot the application leaves empty. */
  public final Object stateModule;

  /** Injector builders by the class of the activity, fragment, service or receiver injected. */
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories =
      new LinkedHashMap<>();
  /** The view models ViewModelFactory creates, by class. */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels =
      new LinkedHashMap<>();

  // start
  public final Provider<Context> context;
  public final Provider<AppEnvironmentPrefManager> environmentPrefManager;
  /** The environment chosen by the stored "environment" setting; production when none is set. */
  public final Provider<Environment2> appEnvironment;
  public final Provider<EnvironmentSettings> environmentSettings;
  public final Provider<PageRouter> pageRouter;
  public final Provider<BrazePushPreferences> brazePushPreferences;
  public final Provider<UserLockPreferences> userLockPreferences;
  public final Provider<ViewModelFactory> viewModelFactory;
  public final Provider<SettingsProviderHolder> appConfigRepository;

  // account
  public Provider<SessionPrefs> sessionPrefs;
  public Provider<UserStore> userStore;

  // libpieces (analytics)
  public Provider<AnalyticsTracker2> analyticsTracker;

  // locks
  public Provider<LockStore> lockStore;
  public Provider<UserWatcher> userWatcher;

  // deliveries
  public Provider<DeliveryStore> deliveryStore;
  public Provider<AppForegroundHandler> appForegroundHandler;

  public AppComponent(AdminQueueResultsConverter adminQueueModule,
      CoilImageLoaders imageLoaderModule, AnalyticsModule analyticsModule,
      InHomeApplication application, Object stateModule) {
    this.adminQueueModule = adminQueueModule;
    this.imageLoaderModule = imageLoaderModule;
    this.analyticsModule = analyticsModule;
    this.application = application;
    this.stateModule = stateModule;

    // start
    context = (Provider) InHomeApplicationProvider.InstanceHolder.INSTANCE;
    environmentPrefManager =
        DoubleCheck.provider(() -> new AppEnvironmentPrefManager(context.get()));
    appEnvironment = (Provider) new DataProvider(environmentPrefManager, 0);
    environmentSettings = () -> new EnvironmentSettings(environmentPrefManager.get(),
        appEnvironment.get());
    pageRouter = () -> new IntentRouter(context.get());
    brazePushPreferences = () -> new BrazePushPreferences(context.get());
    userLockPreferences = () -> new UserLockPreferences(context.get());
    viewModelFactory = (Provider) new DataProvider((Provider) () -> viewModels, 3);
    appConfigRepository = null;

    injectorFactories.put(SplashActivity.class,
        (Provider) new SplashActivitySubcomponentBuilderProvider(this));
    injectorFactories.put(SignInActivity.class,
        (Provider) new SignInActivitySubcomponentBuilderProvider(this));
    viewModels.put(SplashViewModel.class, () -> new SplashViewModel(pageRouter.get(),
        brazePushPreferences.get(), userLockPreferences.get(),
        new SplashDataHandler(userStore.get(), analyticsTracker.get(), lockStore.get()),
        environmentSettings.get(), environmentPrefManager.get()));
    viewModels.put(SignInViewModel.class, () -> new SignInViewModel(sessionPrefs.get(),
        analyticsTracker.get(), userStore.get(), environmentPrefManager.get()));
  }

  /** Injects each activity, fragment, service and receiver through the builder bound to its class. */
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories,
        Collections.emptyMap());
  }

  @Override
  public void inject(InHomeApplication app) {
    app.injector = dispatchingAndroidInjector();
    app.appConfigRepository = appConfigRepository.get();
    app.userStore = userStore.get();
    app.appForegroundHandler = appForegroundHandler.get();
    app.userWatcher = userWatcher.get();
    app.analyticsTracker = analyticsTracker.get();
    app.appEnv = appEnvironment.get();
    app.deliveryStore = deliveryStore.get();
    app.lockStore = lockStore.get();
  }
}
