/*
 * Builds the app's object graph by hand as Dagger-style Provider fields, and fills two maps as it
 * goes: injectorFactories, which the injector from dispatchingAndroidInjector searches by the
 * class being injected, and viewModels, which ViewModelFactory reads through the live map. The
 * constructor assigns the start bindings, then runs the bind methods in a fixed order, and each
 * method assigns its fields and registers its screens. A provider wrapped in DoubleCheck builds
 * one instance on its first get and returns it afterwards, while a plain lambda builds a new
 * object on each get. A field that a later block assigns is reached only through a lambda that
 * reads it at get time, and inject finally fills the application's fields from these providers.
 */
package app.injection;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.authentication.SignInActivity;
import com.miroro.inhome.authentication.SignInViewModel;
import com.miroro.inhome.authentication.UserStore;
import com.miroro.inhome.configuration.ServiceConfigStore;
import com.miroro.inhome.configuration.api.ImplAppConfig;
import com.miroro.inhome.core.models.ChatbotActivity;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.delivery.AppForegroundHandler;
import com.miroro.inhome.delivery_service.api.DeliveryStore;
import com.miroro.inhome.lock_service.data.UserWatcher;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.splash_screen.SplashActivity;
import com.miroro.inhome.splash_screen.SplashDataHandler;
import com.miroro.inhome.splash_screen.SplashViewModel;

import app.delivery.dao.LockDao;
import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.Relay;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.lock_service.api.LockService;
import com.miroro.inhome.lock_service.api.LockServiceModule_Companion_ProvideLockServiceFactory;
import com.miroro.inhome.lock_service.api.LockServiceModule_Companion_ProvideLockStoreFactory;
import com.miroro.inhome.lock_service.api.LockServiceModule_Companion_ProvideUserLockWatcherFactory;
import com.miroro.inhome.lock.LockFragment;
import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment;
import userstore.UserStoreViewModel;
import com.miroro.inhome.lock.LockViewModel;
import com.miroro.inhome.home_screen.HomeScreenAdapter;
import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogFragment;
import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogViewModel;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;
import com.miroro.inhome.configuration.managers.SettingsIndicatorManager;
import app.prefs.BuildVersionChecker;
import push.notifications.PushMessageNotifier;
import com.miroro.inhome.analytics.ImplAnalyticsClient;
import com.squareup.moshi.Moshi;

import java.util.Collections;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import app.network.interceptors.ForceLogoutInterceptor;
import app.perf.PerfComponentFactory;
import app.core.ApiErrors;
import okhttp3.OkHttpClient;

import app.delivery.dao.DeliveryDao;
import com.miroro.inhome.authentication.SignInHomeFragment;
import com.miroro.inhome.authentication.SignInHomeViewModel;
import androidx.room.Room;
import app.ui2.DeliveryStore2;
import com.miroro.inhome.data.AppDatabase;
import com.miroro.inhome.delivery_service.api.ImplDeliveryService;
import app.delivery.dao.UserProfileDao;
import app.inhome.DataSourceFactory;
import app.inhome.LoginViewModelFactory;
import app.inhome.SessionDependencies;
import app.inhome.SessionManager;
import app.inhome.SessionRepository;
import app.inhome.SignInStoreFactory;
import app.inhome.UserProfileRepositoryFactory;
import app.inhome.UserService;
import app.inhome.UserSessionActionsFactory;
import app.inhome.UserSessionManagerFactory;
import app.inhome.UserStoreFactory;
import app.prefs.AppConfigPreferences;
import app.prefs.UserPreferences;
import app.ui.AuthViewModel;
import com.miroro.inhome.authentication.ImplAuthService;
import com.miroro.inhome.authentication.LoginLocalDataSource;
import com.miroro.inhome.authentication.LoginWithWalmartFragment;
import com.miroro.inhome.authentication.NonMemberFragment;
import com.miroro.inhome.authentication.proxyauth.StagingLoginFragment;
import app.inhome.AnalyticsViewModel;
import com.miroro.inhome.authentication.LoginWithWalmartViewModel;
import com.miroro.inhome.authentication.RemoteUserProfileDataSource;
import com.miroro.inhome.authentication.UserProfileSessionManager;
import com.miroro.inhome.authentication.authorization.VerifyPhoneViewModel;
import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment;
import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment;
import com.miroro.inhome.authentication.proxyauth.StagingLoginViewModel;
import retrofit2.Retrofit;
import com.miroro.inhome.data.models.adapters.*;
import app.level.LevelLockService;
import com.miroro.inhome.level.api.ImplLevelLockService;

import androidx.lifecycle.MutableLiveData;
import app.home.delivery.HomeDataHandlerProvider;
import app.home.delivery.HomeDeliveryCoordinator;
import app.home.delivery.HomeMessageHandlerProvider;
import app.home.delivery.SwitchingProvider;
import app.inhome.ui.AppUpdateMessageViewModel;
import app.prefs.BuildVersionChecker;
import app.prefs.PermissionPreferences;
import app.prefs.RatingPromptPreferences;
import com.miroro.inhome.HomeFragment;
import com.miroro.inhome.firebase.PushMessagingService;
import com.miroro.inhome.HomeFragmentViewModel;
import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment;
import com.miroro.inhome.data.DeliveryFeedbackStore;
import com.miroro.inhome.data.models.DeliveryPushJsonAdapter;
import com.miroro.inhome.data.models.DoorstepPrefManager;
import com.miroro.inhome.delivery.DeliveryCompletedDialog;
import com.miroro.inhome.delivery.DoorstepDialogFragment;
import com.miroro.inhome.home_screen.HomeActivity;
import com.miroro.inhome.home_screen.HomeDataHandler;
import com.miroro.inhome.home_screen.HomeMessageHandler;
import com.miroro.inhome.messaging.message.core.impl.ImplMessageDispatcher;
import com.miroro.inhome.onboarding.ImplOnBoardingService;
import com.miroro.inhome.schedule.InstallationScheduleDataSource;
import inhome.delivery.DeliveryApiHolder;
import inhome.delivery.DeliveryCache;
import inhome.delivery.DeliveryRepository;
import com.miroro.inhome.delivery.FulfillmentsFragment;
import com.miroro.inhome.delivery.FulfillmentsViewModel;
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryFragment;
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryViewModel;
import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment;
import com.miroro.inhome.delivery_service.api.DeliveryDataMediator;
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;
import app.inhome.cells.DeliveryDetailsViewModelFactory;
import itemstore.ItemStore;
import push.notifications.InAppReviewHelper;
import push.notifications.PushMessageNotifier;
import push.notifications.PushMessageSource;
import push.notifications.PushPreferences;
import app.inhome.ui.DeviceSelectionContext;
import com.miroro.inhome.onboarding.HomebaseAuthViewModel;
import com.miroro.inhome.onboarding.QrCodeViewModel;
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupViewModel;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import com.miroro.inhome.onboarding.OnBoardingViewModel;
import com.miroro.inhome.onboarding.OnBoardingWelcome;
import com.miroro.inhome.onboarding.HomebaseAuthFragment;
import com.miroro.inhome.onboarding.QrCodeFragment;
import com.miroro.inhome.onboarding.OnBoardingPayWallFragment;
import com.miroro.inhome.onboarding.OnBoardingCompletionFragment;
import com.miroro.inhome.onboarding.TroubleConnectingFragment;
import com.miroro.inhome.onboarding.TroubleInstallationFragment;
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment;
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationFragment;
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationViewModel;
import com.miroro.inhome.onboarding.fennonix.OnBoardingFennoNix;
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment;
import com.miroro.inhome.onboarding.fennonix.FennoNixPairingFragment;
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity;
import com.miroro.inhome.onboarding.homeaccess.HomeAccessViewModel;
import com.miroro.inhome.core.models.common.BaseViewModelFragment;
import com.miroro.inhome.core.models.customTabs.CustomTabManager;
import app.onboarding.PlainViewModel;
import onboarding.PayWallDependencies;
import onboarding.PayWallUrlBuilder;
import viewmodel.TroubleConnectingViewModel;
import viewmodel.TroubleInstallationViewModel;
import com.miroro.inhome.schedule.InstallationAppointmentActivity;
import onboarding.PayWallRepository;
import webview.SessionPasswordHandler;

import analytics.AnalyticsTracker2;
import app.config.ServiceConfigSource;
import app.config.ServiceConfigSourceHolder;
import app.config.SettingsProviderHolder;
import app.config3.Environment2;
import app.core.AdminQueueResultsConverter;
import app.core.CoilImageLoaders;
import app.inhome.SessionPrefs;
import app.modules.AnalyticsModule;
import app.prefs.UserLockPreferences;
import app.ui2.ChatState;
import app.ui2.IntentRouter;
import app.ui2.PageRouter;
import app.ui2.ViewModelFactory;
import com.miroro.inhome.alcohol_delivery.CameraViewActivity;
import com.miroro.inhome.alcohol_delivery.api.ImplAgeVerification;
import onboarding.handlers.AgeVerificationViewModel;
import dagger.android.AndroidInjector;
import com.miroro.inhome.membership.UpdatePaymentActivity;
import com.miroro.inhome.settings.DeviceInformationFragment;
import com.miroro.inhome.settings.DeviceInformationViewModel;
import com.miroro.inhome.settings.home.SettingsHomeFragment;
import com.miroro.inhome.settings.GenericSettingsFragment;
import com.miroro.inhome.settings.GenericSettingsViewModel;
import com.miroro.inhome.settings.SettingsActivity;
import com.miroro.inhome.settings.SettingsCategory;
import com.miroro.inhome.settings.SettingsMenuProvider;
import com.miroro.inhome.settings.SettingsViewModel;
import kotlin.jvm.JvmClassMappingKt;
import com.jakewharton.rxrelay3.PublishRelay;
import app.settings.AboutSettingsProvider;
import app.settings.ContactSettingsProvider;
import app.settings.ProfileSettingsProvider;
import app.settings.PushNotificationsSettingsProvider;
import app.settings.QuestionSettingsProvider;
import app.settings.WifiSettingsProvider;
import com.miroro.inhome.settings.providers.EntryInstructionsSettingsProvider;
import com.miroro.inhome.settings.providers.GarageSettingsProvider;
import com.miroro.inhome.settings.providers.KeypadSettingsProvider;
import com.miroro.inhome.settings.providers.LockSettingsProvider;
import com.miroro.inhome.settings.home.SettingsHomeViewModel;
import com.miroro.inhome.level.LevelBatterySource;
import dagger.android.DispatchingAndroidInjector;
import webview.SessionPasswordHandler;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import inhome.environment.EnvironmentSettings;
import push.notifications.BrazePushPreferences;
import app.prefs.SessionPreferences;
import com.miroro.inhome.delivery.upcoming_deliveries.CurrentDeliveryViewModel;
import com.miroro.inhome.delivery.upcoming_deliveries.current.CurrentItemsManager;
import com.miroro.inhome.delivery_service.api.AssociateStore;
import com.miroro.inhome.delivery_service.api.ServicesStore;

/**
 * The app's dependency graph, written out the way Dagger would generate it: the provider fields
 * that the injectors read, the dispatching injector that finds each activity's or fragment's
 * injector by class, and the injection of the application's own fields. Each part binds its
 * screens and their dependencies in a block of its own.
 */
public final class AppComponent implements AndroidInjector<InHomeApplication> {
  /** The builder providers hand this to the injector builders. */
  public final AppComponent self = this;

  /**
   * adminQueueModule feeds the session manager's ModuleProvider in bindAccount and the home
   * message handler's ServiceFactory in bindHome; both are handed the module object itself, not a
   * provider.
   */
  public final AdminQueueResultsConverter adminQueueModule;
  public final CoilImageLoaders imageLoaderModule;
  public final AnalyticsModule analyticsModule;
  /**
   * This is the application that the constructor receives; inject takes an application again as
   * its parameter and writes its fields into that one.
   */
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
  /**
   * Shared by appEnvironment, environmentSettings, the splash and sign-in view models and the
   * settings home view model, so all of them read one preference manager.
   */
  public final Provider<AppEnvironmentPrefManager> environmentPrefManager;
  /** The environment chosen by the stored "environment" setting; production when none is set. */
  public final Provider<Environment2> appEnvironment;
  /**
   * Not memoized, so each get builds new settings from the shared preference manager and from the
   * environment that appEnvironment gives at that moment.
   */
  public final Provider<EnvironmentSettings> environmentSettings;
  public final Provider<PageRouter> pageRouter;
  public final Provider<BrazePushPreferences> brazePushPreferences;
  public final Provider<UserLockPreferences> userLockPreferences;
  /**
   * Its DataProvider wraps a lambda that returns the viewModels map itself, so entries that the
   * bind methods put later are still found.
   */
  public final Provider<ViewModelFactory> viewModelFactory;
  /** The service-config API client, over the app's Retrofit. */
  public final Provider<ServiceConfigSource> serviceConfigSource;
  /**
   * One store for the component, built over the single serviceConfigSource and read by
   * appConfigRepository, the settings indicator managers and several view models.
   */
  public final Provider<ServiceConfigStore> serviceConfigStore;
  /**
   * Not memoized: each get wraps the shared store and the shared source in new holders, and inject
   * takes one such holder for the application.
   */
  public final Provider<SettingsProviderHolder> appConfigRepository;
  /**
   * Assigned in bindNetwork, which runs after the constructor's own bindings, so those bindings
   * reach these two fields only through lambdas or through Retrofit.
   */
  public Provider<Moshi> moshi;
  public Provider<OkHttpClient> httpClient;

  // account
  public Provider<SessionPrefs> sessionPrefs;
  /**
   * Assigned by bindAccount, which runs after bindNetwork and bindDeliveries; the providers built
   * earlier reach these fields through lambdas that read them only when get is called.
   */
  public Provider<SessionDependencies> sessionActions;
  public Provider<UserStore> userStore;
  public Provider<UserService> userService;
  public Provider<SessionManager> sessionManager;
  public Provider<UserProfileSessionManager> userProfileSessionManager;
  /** Room DAOs and the API client, bound by the parts that own them (deliveries, start). */
  public Provider<UserProfileDao> userProfileDao;
  /**
   * Assigned in bindDeliveries and handed directly to the session repository's factory in
   * bindAccount, which works only because bindDeliveries runs first.
   */
  public Provider<DeliveryDao> deliveryDao;
  /**
   * One Retrofit for the component, built on its first get from the memoized client and Moshi
   * instance, and shared by every service created from it.
   */
  public Provider<Retrofit> retrofit;

  // libpieces (analytics)
  public Provider<AnalyticsTracker2> analyticsTracker;

  // locks
  public Provider<LockStore> lockStore;
  /**
   * Built by the watcher factory over the memoized lockStore provider, so the watcher and the
   * application share one lock store.
   */
  public Provider<UserWatcher> userWatcher;
  public Provider<LockService> lockService;
  /** The lock table of the app's Room database, bound with the database (deliveries). */
  public Provider<LockDao> lockDao;
  // part: locks SDK (the partner-lock linking service)
  public Provider<LevelLockService> levelLockService;
  /**
   * Points at the provider that the proxy factory's singleton holder keeps, rather than one made
   * here; the lock, current-delivery and pairing view models each get their bridge from it.
   */
  public Provider<app.zalveren.ZalveRenBridge> zalveRenBridge;

  // deliveries
  public Provider<DeliveryStore> deliveryStore;
  /**
   * Handed to the application by inject; because it is not memoized, the application's handler is
   * a separate object from any other built through this provider.
   */
  public Provider<AppForegroundHandler> appForegroundHandler;
  public Provider<PushMessageSource> inAppMessageHandler;
  public Provider<PushPreferences> pushPreferences;
  public Provider<DeliveryFeedbackStore> deliveryFeedbackStore;
  public Provider<InAppReviewHelper> inAppReviewManager;
  /** The tab a page of the home screen asks for (HomeActivity, UpComingFulfillmentsFragment). */
  public Provider<MutableLiveData<Integer>> tabIndexObserver;
  /**
   * One dispatcher for the component: the home message handler receives this provider twice, and
   * the current-delivery view model gets the same instance from it.
   */
  public Provider<ItemStore> messageDispatcher;

  /**
   * The module arguments are stored first, because later bindings, such as the session manager's
   * ModuleProvider, read adminQueueModule while the constructor is still running.
   */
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
    // DoubleCheck builds one manager on the first get and returns it after that; context is read
    // only at that moment.
    environmentPrefManager =
        DoubleCheck.provider(() -> new AppEnvironmentPrefManager(context.get()));
    // This provider is not wrapped in DoubleCheck, so each consumer calls get whenever it builds
    // something and receives whatever the DataProvider returns at that time.
    appEnvironment = (Provider) new DataProvider(environmentPrefManager, 0);
    // A plain lambda: each get creates new EnvironmentSettings from the one preference manager and
    // the current environment.
    environmentSettings = () -> new EnvironmentSettings(environmentPrefManager.get(),
        appEnvironment.get());
    // PageRouter and the push preferences come from provider classes over context; what each
    // builds depends on the trailing number they are given, which this component passes without
    // explanation.
    pageRouter = (Provider) new NetworkProvider(context, 0);
    brazePushPreferences = (Provider) new ApiConfigProviderFactory(context, 2);
    // Each get creates a new UserLockPreferences over context; the lock service factory and the
    // splash and lock view models each get their own instance.
    userLockPreferences = () -> new UserLockPreferences(context.get());
    // The lambda hands back the viewModels map itself, not a copy, so the factory also sees every
    // view model that the bind methods put after this line.
    viewModelFactory = (Provider) new DataProvider((Provider) () -> viewModels, 3);
    // Built once, on its first get, from retrofit and userStore; bindNetwork and bindAccount
    // assign those two fields only after this line, which is why they are read inside the lambda.
    serviceConfigSource = DoubleCheck.provider(
        () -> new ImplAppConfig(retrofit.get(), userStore.get()));
    // DoubleCheck over the DataProvider keeps one ServiceConfigStore for the component, fed by the
    // single config source above.
    serviceConfigStore = DoubleCheck.provider((Provider) new DataProvider(serviceConfigSource, 2));
    // Each get creates a new SettingsProviderHolder and a new ServiceConfigSourceHolder, both
    // built over the shared store and source.
    appConfigRepository = () -> new SettingsProviderHolder(serviceConfigStore.get(),
        new ServiceConfigSourceHolder(serviceConfigSource.get()));

    // Each entry maps the class to be injected to a provider of its injector builder; the builder
    // providers receive this component so that they can read its fields.
    injectorFactories.put(SplashActivity.class,
        (Provider) new SplashActivitySubcomponentBuilderProvider(this));
    injectorFactories.put(SignInActivity.class,
        (Provider) new SignInActivitySubcomponentBuilderProvider(this));
    injectorFactories.put(ChatbotActivity.class, (Provider) new FeatureSixProvider(this));
    // The splash view model's provider is handed the start providers directly, since they are
    // already assigned. The SplashDataHandler lambda reads userStore, analyticsTracker and
    // lockStore, which are assigned only later, so they are read when the handler is built.
    viewModels.put(SplashViewModel.class, (Provider) new SwitchingProvider(pageRouter,
        brazePushPreferences, userLockPreferences,
        () -> new SplashDataHandler(userStore.get(), analyticsTracker.get(), lockStore.get()),
        environmentSettings, environmentPrefManager, 2));
    // analyticsTracker is assigned just below, so it is read through a lambda; passing the field
    // itself at this point would hand over null.
    viewModels.put(ChatState.class, (Provider) new NetworkProvider((Provider) () -> analyticsTracker.get(), 3));
    injectorFactories.put(SignInHomeFragment.class,
        (Provider) new SignInHomeFragmentSubcomponentBuilderProvider(this));
    // A plain lambda: each request creates a new view model from the user service, the environment
    // and the tracker as they are at that moment.
    viewModels.put(SignInHomeViewModel.class, () -> new SignInHomeViewModel(userService.get(),
        appEnvironment.get(), analyticsTracker.get()));
    // libpieces (analytics)
    analyticsTracker = DoubleCheck.provider(
        () -> new ImplAnalyticsClient(context.get(), appEnvironment.get()));

    // The order of these calls is required. bindPartnerLocks and bindAccount hand retrofit
    // directly to their services, bindAccount passes the DAOs from bindDeliveries directly, and
    // bindOnboarding passes lockStore, lockService and the partner-lock service directly. Moving a
    // call ahead of the block that assigns a field it passes without a lambda would hand over a
    // null provider, and that would fail only when something calls get on it.
    bindNetwork();
    bindDeliveries();
    bindAccount();
    bindPartnerLocks();
    bindLocks();
    bindOnboarding();
    bindScanning();
    bindVideo();
  }

  /**
   * start: the app's API client on the chosen environment's API URL: the R8-merged
   * PerfComponentFactory's HTTP client (kind 1), and app.inhome.ViewModelFactory's REST client.
   */
  private void bindNetwork() {
    // One OkHttpClient for the component. sessionActions and sessionPrefs are assigned later, in
    // bindAccount, so they, like the other inputs, are passed as lambdas that are read when the
    // client is built; the DeliveryServiceFactory lambda creates a new factory each time it is
    // called.
    httpClient = DoubleCheck.provider((Provider) new PerfComponentFactory(ApiErrors.INSTANCE,
        () -> new ForceLogoutInterceptor(sessionActions.get(), analyticsTracker.get()), () -> sessionPrefs.get(),
        () -> new DeliveryServiceFactory(context, 0).get(), () -> appEnvironment.get(),
        () -> new NetworkProvider(appEnvironment, 1).get(), () -> analyticsTracker.get()));
    // The models' enums, states and dates are read by the app's own adapters (as the database's).
    moshi = DoubleCheck.provider(() -> new Moshi.Builder()
        .add(new com.miroro.inhome.data.models.adapters.SetUpStateAdapter())
        .add(new com.miroro.inhome.data.models.adapters.PaymentMethodAdapter())
        .add(new com.miroro.inhome.data.models.adapters.CancellationRequestAdapter())
        .add(new com.miroro.inhome.data.models.adapters.ZonedDateTimeAdapter())
        .add(new com.miroro.inhome.data.models.adapters.DeliveryStatusAdapter())
        .add(new com.miroro.inhome.data.models.adapters.FulfillmentTypeAdapter())
        .add(new com.miroro.inhome.data.models.adapters.VideoStatusAdapter())
        .add(new com.miroro.inhome.data.models.adapters.ReturnStatusAdapter())
        .add(new com.miroro.inhome.data.models.adapters.OrderItemStatusAdapter())
        .add(new com.miroro.inhome.data.models.adapters.UnitOfMeasureAdapter())
        .add(new com.miroro.inhome.data.models.adapters.AlcoholDeliveryServiceTypeAdapter())
        // the lock API's (locks); reflection last, for the lock responses with no generated adapter
        .add(new com.miroro.inhome.data.models.adapters.LockCategoryAdapter())
        .add(new com.miroro.inhome.data.models.adapters.HubStatusAdapter())
        .add(new com.miroro.inhome.data.models.adapters.LockStateAdapter())
        .add(new com.miroro.inhome.data.models.adapters.LockStatusAdapter())
        .add(new com.miroro.inhome.data.models.adapters.LevelAccountTypeAdapter())
        .add(new com.miroro.inhome.data.models.DeliveryDestinationAdapter())
        // locks SDK: the partner-lock accounts' type, and the linking API's plain Kotlin bodies
        // (JWTResponse, ShareAccountRequestBody), read by reflection after every adapter above.
        .add(new LockCategoryAdapter()).add(new LockStateAdapter()).add(new LockStatusAdapter())
        .add(new HubStatusAdapter())
        .add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory())
        .build());
    // DoubleCheck keeps the first Retrofit it builds, so the API URL lambda, the client and Moshi
    // are read when that first get runs. Moshi tries its adapters in the order they were added and
    // uses the first one that handles a type, with the reflective Kotlin factory added last.
    retrofit = DoubleCheck.provider((Provider) new app.inhome.ViewModelFactory(null, (Provider) httpClient,
        (Provider) moshi, (Provider) () -> appEnvironment.get().getApiUrl()));
  }

  /** deliveries: the app's Room database and its DAOs, the delivery store, the foreground refresh. */
  private void bindDeliveries() {
    // One Room database file, named inhome.db, for the component; it is opened on the first get,
    // and every DAO provider below asks that same instance.
    Provider<AppDatabase> database = DoubleCheck.provider(() -> Room.databaseBuilder(context.get(),
        AppDatabase.class, "inhome.db").build());
    // These are plain lambdas: each get asks the single database for its DAO rather than keeping
    // one.
    deliveryDao = () -> database.get().getPrimaryDao();
    lockDao = () -> database.get().getQuaternaryDao();
    userProfileDao = () -> database.get().getQuinaryDao();
    // One delivery service over the shared Retrofit; it is a local variable rather than a field,
    // so bindHome, bindDeliveryDetails and bindHub receive it as a parameter.
    Provider<ImplDeliveryService> deliveryService =
        DoubleCheck.provider((Provider) new DeliveryServiceFactory(retrofit, 1));
    // Built once from the delivery service, the delivery DAO and the store held by
    // ServiceFactory's holder; userStore is read inside the lambda because bindAccount assigns it
    // later.
    deliveryStore = DoubleCheck.provider(() -> new DeliveryStore(
        deliveryService.get(), userStore.get(), deliveryDao.get(), (DeliveryStore2) ServiceFactory.InstanceHolder.INSTANCE.get()));
    // The merged ServiceSwitchFactory's case 2 (the user store is bound later, by the account block).
    appForegroundHandler = (Provider) new app.inhome.ServiceSwitchFactory((Provider) () -> userStore.get(),
        (Provider) database, (Provider) context, 2);
    // These three receive the local database and delivery-service providers. bindHome also assigns
    // the home fields, such as inAppMessageHandler and the message dispatcher, that the other two
    // and later blocks read.
    bindHome(database, deliveryService);
    bindDeliveryDetails(deliveryService);
    bindHub(database, deliveryService);
  }

  /** deliveries: the deliveries hub (the home pager's deliveries page) with its Current and Past tabs. */
  private void bindHub(Provider<AppDatabase> database, Provider<ImplDeliveryService> deliveryService) {
    injectorFactories.put(FulfillmentsFragment.class, (Provider) new FeatureOneProvider(this));
    injectorFactories.put(app.fulfillment.FulfillmentInstructionsSheet.class, (Provider) new FeatureTenProvider(this));
    injectorFactories.put(UpComingFulfillmentsFragment.class, (Provider) new WelcomeProvider(this));
    injectorFactories.put(OrderHistoryFragment.class,
        (Provider) new OrderHistoryFragmentSubcomponentProvider(this));
    // The past-delivery fetcher is injected through this map just like the screens, so any class
    // that asks the dispatching injector needs an entry here.
    injectorFactories.put(com.miroro.inhome.delivery.worker.PastDeliveryFetcher.class,
        (Provider) new OrderHistoryProvider(this));
    // Each request creates a new view model with its own SettingsIndicatorManager and
    // BuildVersionChecker; the version code comes from VersionCodeFactory's holder, and the shared
    // config store is passed twice.
    viewModels.put(FulfillmentsViewModel.class, () -> new FulfillmentsViewModel(
        new SettingsIndicatorManager(new BuildVersionChecker(new AppConfigPreferences(context.get()),
            (Integer) VersionCodeFactory.InstanceHolder.INSTANCE.get()), userStore.get(),
            serviceConfigStore.get()), serviceConfigStore.get()));
    // Each request creates a new DeliveryDataMediator over the shared database and delivery
    // service; inAppMessageHandler was assigned by bindHome, which ran before this method.
    viewModels.put(OrderHistoryViewModel.class, () -> new OrderHistoryViewModel(
        inAppMessageHandler.get(), new DeliveryDataMediator(database.get(), deliveryService.get()),
        deliveryStore.get(), userStore.get()));
  }

  // part: deliveries
  /** deliveries: the delivery details screen (by intent or deep link) and its view model. */
  private void bindDeliveryDetails(Provider<ImplDeliveryService> deliveryService) {
    injectorFactories.put(DeliveryDetailsActivity.class,
        (Provider) new DeliveryDetailsActivitySubcomponentProvider(this));
    injectorFactories.put(com.miroro.inhome.delivery.details.DeliverySwitchDialogFragment.class,
        (Provider) new DeliverySwitchProvider(this));
    // The factory receives only providers. The onboarding-service and AssociateStore lambdas
    // create new objects on each call, and deliveryRepository returns a new provider for this
    // screen alone.
    viewModels.put(DeliveryDetailsViewModel.class, new DeliveryDetailsViewModelFactory(
        (Provider) deliveryService,
        () -> new ImplOnBoardingService(retrofit.get(), userProfileDao.get(), userStore.get()),
        () -> userStore.get(), () -> context.get().getResources(), () -> inAppMessageHandler.get(),
        deliveryRepository(deliveryService),
        () -> new AssociateStore(deliveryService.get(), userStore.get(), deliveryStore.get()),
        () -> lockStore.get(), () -> analyticsTracker.get()));
  }

  /** deliveries: the delivery repository over the delivery API (the merged SwitchingProvider's case 1). */
  private Provider<DeliveryRepository> deliveryRepository(Provider<ImplDeliveryService> deliveryService) {
    // Each call creates a new provider object, so bindDeliveryDetails and bindHome hold separate
    // ones; DeliveryCache::new and the API-holder lambda are handed over for that provider to
    // call.
    return (Provider) new app.injection.SwitchingProvider(DeliveryCache::new,
        () -> new DeliveryApiHolder(deliveryService.get()), (Provider) ServiceFactory.InstanceHolder.INSTANCE, 1);
  }

  /** deliveries: the home shell (HomeActivity, HomeFragment) and the messages shown over it. */
  private void bindHome(Provider<AppDatabase> database, Provider<ImplDeliveryService> deliveryService) {
    // One in-app message handler for the component, shared by the home coordinator and by the
    // order-history, delivery-details and current-delivery view models.
    inAppMessageHandler = DoubleCheck.provider((Provider) new ServiceProviderFactory(context, 0));
    // Not memoized: each get builds push preferences from context and from a new
    // DeliveryServiceFactory over the shared Moshi.
    pushPreferences = (Provider) new di.providers.ServiceFactory((Provider) context,
        (Provider) new DeliveryServiceFactory(moshi, 2), 1);
    // One feedback store, built over the database's secondary DAO, which is fetched when the store
    // is first built.
    deliveryFeedbackStore = DoubleCheck.provider((Provider) new ServiceProviderFactory(
        (Provider) () -> database.get().getSecondaryDao(), 3));
    inAppReviewManager = (Provider) new CoreProvider((Provider) context, 5);
    // One LiveData for the component, so the home coordinator and every other reader of this field
    // share a single tab index.
    tabIndexObserver = DoubleCheck.provider((Provider) app.provider2.LiveDataProvider.InstanceHolder.INSTANCE);
    messageDispatcher = DoubleCheck.provider(() -> new ImplMessageDispatcher());
    // A local provider: each get creates a new checker over new app-config preferences, and the
    // home message handler and the app-update and current-delivery view models each take one.
    Provider<BuildVersionChecker> appUpdatesManager = () -> new BuildVersionChecker(
        new AppConfigPreferences(context.get()), (Integer) VersionCodeFactory.InstanceHolder.INSTANCE.get());
    // Its inputs are providers. lockStore is wrapped in a lambda because bindLocks assigns it
    // after this block, while the fields assigned earlier are passed as they are.
    Provider<HomeMessageHandler> homeMessageHandler = (Provider) new HomeMessageHandlerProvider(
        analyticsTracker, messageDispatcher, () -> new ImplOnBoardingService(retrofit.get(),
            userProfileDao.get(), userStore.get()), () -> userStore.get(), deliveryStore, appUpdatesManager,
        messageDispatcher, serviceConfigStore, deliveryFeedbackStore,
        () -> new DoorstepPrefManager(context.get()),
        (Provider) new di.providers.ServiceFactory(adminQueueModule, (Provider) context),
        inAppReviewManager, () -> lockStore.get());
    // It receives another new deliveryRepository provider; lockStore and userStore are read
    // through lambdas because their blocks run later.
    Provider<HomeDataHandler> homeDataHandler = (Provider) new HomeDataHandlerProvider(() -> lockStore.get(), () -> userStore.get(),
        deliveryRepository(deliveryService),
        () -> new InstallationScheduleDataSource(userService.get()));
    injectorFactories.put(HomeActivity.class, (Provider) new HomeActivitySubcomponentProvider(this));
    injectorFactories.put(HomeFragment.class, (Provider) new HomeFragmentSubcomponentProvider(this));
    injectorFactories.put(DeliveryCompletedDialog.class,
        (Provider) new DeliveryCompletedDialogSubcomponentProvider(this));
    injectorFactories.put(AppUpdatesMessageFragment.class, (Provider) new FeatureFourProvider(this));
    injectorFactories.put(DoorstepDialogFragment.class,
        (Provider) new DoorstepDialogFragmentSubcomponentBuilderProvider(this));
    injectorFactories.put(PushMessagingService.class,
        (Provider) new PushMessagingServiceSubcomponentBuilderProvider(this));
    // This receiver's builder is created directly from self in a lambda, not through a provider
    // class, and a new builder is made for each request.
    injectorFactories.put(com.miroro.inhome.messaging.BrazeBroadCastReceiver.class,
        () -> new BrazeBroadCastReceiverSubcomponentBuilder(self));
    // The coordinator's provider receives the home handlers and the home fields; each of them was
    // assigned earlier in this method, so they are passed directly.
    viewModels.put(HomeDeliveryCoordinator.class, (Provider) new SwitchingProvider(
        inAppMessageHandler, analyticsTracker, pushPreferences,
        tabIndexObserver, homeMessageHandler, homeDataHandler, 0));
    // lockStore is wrapped in a lambda because bindLocks runs later, and each get creates new
    // permission preferences.
    viewModels.put(HomeFragmentViewModel.class, (Provider) new app.injection.SwitchingProvider(
        () -> lockStore.get(), () -> new PermissionPreferences(context.get()), analyticsTracker, 0));
    viewModels.put(AppUpdateMessageViewModel.class,
        () -> new AppUpdateMessageViewModel(appUpdatesManager.get(), analyticsTracker.get()));
    // The current-deliveries dashboard (the hub's Current tab): its stores and the
    // "service_config" preferences where the dashboard keeps the contact centre's entry id.
    Provider<SessionPreferences> serviceConfigPreferences =
        (Provider) new ServiceProviderFactory(context, 2);
    // One ServicesStore for the component, built on its first get from the delivery service, the
    // user store and the database's tertiary DAO.
    Provider<ServicesStore> servicesStore = DoubleCheck.provider(() -> new ServicesStore(
        deliveryService.get(), userStore.get(), database.get().getTertiaryDao()));
    // Each request builds the view model together with its own AssociateStore, and it builds a new
    // SwitchingViewModelProvider whose get result is taken at once as the CurrentItemsManager. The
    // partner-lock service, the bridge, lockStore and lockService are assigned by later blocks, so
    // this lambda must not run before the constructor has finished.
    viewModels.put(CurrentDeliveryViewModel.class, () -> new CurrentDeliveryViewModel(
        inAppMessageHandler.get(), appUpdatesManager.get(), userStore.get(), deliveryStore.get(),
        new AssociateStore(deliveryService.get(), userStore.get(), deliveryStore.get()),
        messageDispatcher.get(), analyticsTracker.get(), (CurrentItemsManager) new app.provider2.SwitchingViewModelProvider(lockStore,
            userStore, serviceConfigStore, serviceConfigPreferences, servicesStore, deliveryStore,
            userService, 0).get(),
        levelLockService.get(), appEnvironment.get(), zalveRenBridge.get(), lockStore.get(), lockService.get(),
        serviceConfigPreferences.get()));
  }

  /** locks: the lock API client, the lock store and the watcher that reloads it (LockServiceModule). */
  @SuppressWarnings({"rawtypes", "unchecked"})
  private void bindLocks() {
    // One relay for the component; a BehaviorRelay replays its latest lock list to each new
    // subscriber, and it reaches the lock service only through this provider.
    Provider<Relay<List<Lock>>> userLockChannel = DoubleCheck.provider(() -> BehaviorRelay.create());
    // One lock service. Retrofit, the user store and the lock DAO are read through lambdas when it
    // is first built, while the relay and the lock-preferences providers are passed directly.
    lockService = DoubleCheck.provider(LockServiceModule_Companion_ProvideLockServiceFactory.create(
        () -> retrofit.get(), userLockChannel, userLockPreferences, () -> userStore.get(),
        () -> lockDao.get()));
    // The store receives the memoized lockService provider, so the store and the view models that
    // take lockService work with one service.
    lockStore = DoubleCheck.provider(LockServiceModule_Companion_ProvideLockStoreFactory.create(
        () -> userStore.get(), lockService, () -> lockDao.get()));
    // The watcher receives the memoized lockStore provider, so the watcher, the screens and the
    // application's lockStore field share one store.
    userWatcher = DoubleCheck.provider(LockServiceModule_Companion_ProvideUserLockWatcherFactory
        .create(() -> userProfileDao.get(), lockStore));
    // The lock page and its view model (with the partner-lock SDK's bridge, bound in bindPartnerLocks).
    Provider<InstallationScheduleDataSource> scheduleDataSource =
        DoubleCheck.provider(() -> new InstallationScheduleDataSource(userService.get()));
    // Each request creates a new view model. The schedule source is the single DoubleCheck
    // instance above, while the PushMessageNotifier and the settings indicator manager are new for
    // each view model.
    viewModels.put(LockViewModel.class, () -> new LockViewModel(lockService.get(), lockStore.get(),
        userStore.get(), new PushMessageNotifier(context.get()), analyticsTracker.get(),
        context.get(), zalveRenBridge.get(), levelLockService.get(), userLockPreferences.get(), scheduleDataSource.get(),
        userService.get(), sessionPrefs.get(), new SettingsIndicatorManager(new BuildVersionChecker(
            new AppConfigPreferences(context.get()), 288), userStore.get(), serviceConfigStore.get()),
        appEnvironment.get()));
    injectorFactories.put(LockFragment.class, (Provider) new LockFragmentSubcomponentProvider(this));
    injectorFactories.put(SwitchHomeDialogFragment.class,
        (Provider) new SwitchHomeDialogFragmentSubcomponentProvider(this));
    viewModels.put(SwitchHomeDialogViewModel.class,
        () -> new SwitchHomeDialogViewModel(userStore.get(), analyticsTracker.get()));
    injectorFactories.put(ConfirmAddressFragment.class,
        (Provider) new ConfirmAddressFragmentSubcomponentProvider(this));
    injectorFactories.put(com.miroro.inhome.lock.LockFirmwareUpdateDialog.class,
        (Provider) new LockFirmwareUpdateDialogSubcomponentProvider(this));
    // A plain lambda over the shared user store, so each request creates a new view model.
    viewModels.put(UserStoreViewModel.class, () -> new UserStoreViewModel(userStore.get()));
  }

  /** part: locks SDK. The main backend's partner-lock linking service; its account ids go to
   * the "level_accounts" preferences that the session manager clears. */
  private void bindPartnerLocks() {
    // One partner-lock service over retrofit; bindNetwork has already assigned retrofit, so it is
    // passed directly.
    levelLockService = DoubleCheck.provider((Provider) new di.providers.ServiceFactory(retrofit,
        (Provider) new NetworkProvider(context, 4), 0));
    // The partner-lock SDK's bridge and the pairing screen (opened by the partner app's link).
    zalveRenBridge = (Provider) di.providers.ZalveRenProxyFactory.SingletonHolder.instance;
    injectorFactories.put(com.miroro.inhome.level.pairing.PairLevelAccountActivity.class,
        (Provider) new PairLevelAccountActivitySubcomponentFactoryProvider(this));
    // Each request creates a new DeviceSelectionContext, separate from the one that bindOnboarding
    // shares among its own view models.
    viewModels.put(com.miroro.inhome.level.pairing.PairLevelAccountViewModel.class,
        () -> new com.miroro.inhome.level.pairing.PairLevelAccountViewModel(zalveRenBridge.get(),
            levelLockService.get(), userStore.get(), analyticsTracker.get(),
            context.get().getResources(), lockStore.get(), new app.inhome.ui.DeviceSelectionContext()));
    // The partner account's upgrade screen and its carousel.
    injectorFactories.put(com.miroro.inhome.level.upgrade.LevelUpgradeActivity.class,
        (Provider) new LevelUpgradeActivitySubcomponentFactoryProvider(this));
    injectorFactories.put(com.miroro.inhome.level.upgrade.UpgradeCarouselFragment.class,
        (Provider) new UpgradeCarouselFragmentSubcomponentBuilderProvider(this));
    viewModels.put(com.miroro.inhome.level.upgrade.LevelUpgradeViewModel.class,
        () -> new com.miroro.inhome.level.upgrade.LevelUpgradeViewModel(analyticsTracker.get()));
  }

  /** account: the session, the user store and the sign-in screens' view models. */
  private void bindAccount() {
    // One SessionPrefs for the component, built on its first get through the provider over context
    // and appEnvironment.
    sessionPrefs = DoubleCheck.provider(
        new app.network2.SwitchProvider((Provider) context, (Provider) appEnvironment, 1));
    // One user service over the shared Retrofit, passed directly because bindNetwork has already
    // run.
    userService = DoubleCheck.provider((Provider) new NetworkProvider(retrofit, 2));
    // One session manager; its ModuleProvider wraps the adminQueueModule that the constructor
    // received.
    sessionManager = DoubleCheck.provider((Provider) new app.inhome.ViewModelFactory(
        (Provider) sessionPrefs, (Provider) analyticsTracker,
        (Provider) new NetworkProvider(context, 4),
        new app.provider.ModuleProvider(adminQueueModule, (Provider) context), 0));
    // Not wrapped in DoubleCheck; userProfileDao comes from bindDeliveries, which runs before this
    // block, so it is passed directly.
    sessionActions = new UserSessionActionsFactory(context,
        userProfileDao, sessionManager, analyticsTracker);
    userProfileSessionManager = DoubleCheck.provider(new UserSessionManagerFactory(sessionActions,
        analyticsTracker, userProfileDao));
    // A local provider of the remote profile source; only the session repository below receives
    // it.
    Provider<RemoteUserProfileDataSource> remoteSource = new DataSourceFactory((Provider) sessionPrefs,
        (Provider) userService, (Provider) userProfileDao, 0);
    // One repository; deliveryDao is passed directly, so bindDeliveries must run before this
    // block.
    Provider<SessionRepository> sessionRepository = DoubleCheck.provider(
        new UserProfileRepositoryFactory((Provider) new ServiceProviderFactory(userProfileDao, 1),
            remoteSource, sessionManager, deliveryDao, userProfileSessionManager));
    // One user store for the component, read by the earlier blocks' lambdas and by inject; it
    // depends on the repository and the manager above, so those lines come first.
    userStore = DoubleCheck.provider(new UserStoreFactory(sessionPrefs, userProfileDao,
        userService, sessionRepository, userProfileSessionManager));

    // This builder is created from self inside a lambda on each request, not through a provider
    // class.
    injectorFactories.put(LoginWithWalmartFragment.class,
        () -> new LoginWithWalmartFragmentSubcomponentBuilder(self));
    injectorFactories.put(NonMemberFragment.class,
        (Provider) new NonMemberFragmentSubcomponentBuilderProvider(this));
    injectorFactories.put(StagingLoginFragment.class,
        (Provider) new StagingLoginFragmentSubcomponentFactoryProvider(this));
    injectorFactories.put(VerifyPhoneFragment.class,
        (Provider) new VerifyPhoneFragmentSubcomponentBuilderProvider(this));
    injectorFactories.put(EnterVerificationCodeFragment.class,
        (Provider) new EnterVerificationCodeFragmentSubcomponentBuilderProvider(this));
    viewModels.put(SignInViewModel.class, new SignInStoreFactory((Provider) sessionPrefs,
        (Provider) analyticsTracker, (Provider) userStore, (Provider) environmentPrefManager, 0));
    viewModels.put(AnalyticsViewModel.class, (Provider) new CoreProvider((Provider) analyticsTracker, 2));
    // The login URL is read from appEnvironment each time the lambda runs, not when the factory is
    // created.
    viewModels.put(LoginWithWalmartViewModel.class, new LoginViewModelFactory(userService,
        sessionManager, analyticsTracker, sessionPrefs,
        () -> appEnvironment.get().getLoginUrl(), appEnvironment));
    // The choice is made on each request. With a local environment the view model is built here,
    // using the API URL followed by "/login/mobile"; any other environment takes the view model
    // that the ModuleProvider builds from the user service and the session manager.
    viewModels.put(StagingLoginViewModel.class,
        () -> appEnvironment.get() instanceof Environment2.Local
            ? new StagingLoginViewModel(userService.get(), sessionManager.get(), appEnvironment.get().getApiUrl() + "/login/mobile")
            : (StagingLoginViewModel) new app.provider.ModuleProvider(userService, sessionManager, 0).get());
    viewModels.put(VerifyPhoneViewModel.class,
        (Provider) new app.ui.VerifyPhoneViewModelFactory(userService, userStore, analyticsTracker));
    viewModels.put(AuthViewModel.class, () -> new AuthViewModel(userService.get(), userStore.get()));

    // part: settings
    injectorFactories.put(UpdatePaymentActivity.class,
        (Provider) new UpdatePaymentActivitySubcomponentProvider(this));
    // The Wi-Fi bridge screens and the bridge key service.
    injectorFactories.put(com.miroro.inhome.settings.bridge.BridgeWifiSettingsActivity.class,
        (Provider) new BridgeWifiSettingsSubcomponentBuilderProvider(this));
    // Each get calls Retrofit's create for the bridge service through the lambda, using the shared
    // Retrofit.
    viewModels.put(app.wifi.BridgeDiscoveryViewModel.class, (Provider) new di.providers.ServiceFactory(
        () -> retrofit.get().create(bridge.BridgeService.class), (Provider) analyticsTracker, 2));
    // Its screens inject nothing of their own (BaseViewBindingFragment asks for an injector).
    injectorFactories.put(com.miroro.inhome.settings.bridge.WifiSettingsHomeFragment.class,
        (Provider) new ScreenSubcomponentFactoryProvider(this));
    injectorFactories.put(com.miroro.inhome.settings.bridge.WifiListFragment.class,
        (Provider) new PresenterSubcomponentFactoryProvider(this));
    injectorFactories.put(com.miroro.inhome.settings.bridge.EnterPasswordFragment.class,
        (Provider) new PresenterInjectorFactoryProvider(this));
    // The factory ignores the fragment it is given and returns an injector whose inject does
    // nothing, so injecting this fragment succeeds and sets no fields.
    injectorFactories.put(com.miroro.inhome.settings.bridge.WifiSettingsCompleteFragment.class,
        () -> (AndroidInjector.Factory<Object>) fragment -> instance -> { });
    injectorFactories.put(DeviceInformationFragment.class,
        (Provider) new DeviceInformationFragmentSubcomponentFactoryProvider(this));
    viewModels.put(DeviceInformationViewModel.class, () -> new DeviceInformationViewModel(lockService.get()));
    injectorFactories.put(SettingsHomeFragment.class,
        (Provider) new SettingsHomeSubcomponentBuilderProvider(this));
    // Each request creates a new view model, with its own BuildVersionChecker and a battery source
    // read from the battery factory's singleton holder.
    viewModels.put(SettingsHomeViewModel.class, () -> new SettingsHomeViewModel(appEnvironment.get(),
        "288", new BuildVersionChecker(new AppConfigPreferences(context.get()), 288), lockStore.get(),
        userStore.get(), serviceConfigStore.get(), analyticsTracker.get(), deliveryDao.get(),
        (LevelBatterySource) di.providers.LevelBatterySourceFactory.SingletonHolder.instance.get(),
        environmentPrefManager.get(), context.get()));
    // This builder is created from self, with a null second argument, on each request.
    injectorFactories.put(SettingsActivity.class, () -> new SettingsActivitySubcomponentBuilder(self, null));
    injectorFactories.put(GenericSettingsFragment.class,
        (Provider) new GenericSettingsFragmentSubcomponentBuilderProvider(this));
    // PublishRelay::create is passed as a provider, so each time the factory calls it a new relay
    // is made.
    viewModels.put(SettingsViewModel.class, (Provider) new onboarding.ViewModelFactory(userStore,
        () -> lockStore.get(), () -> new ImplOnBoardingService(retrofit.get(), userProfileDao.get(),
            userStore.get()), analyticsTracker, PublishRelay::create, 2));
    // The category screens' providers, by the category class each builds.
    viewModels.put(GenericSettingsViewModel.class, (Provider) new SwitchingProvider(
        // the merged onboarding.ViewModelFactory's kind 1: the ten providers by the category each reports
        new onboarding.ViewModelFactory(brazePushPreferences, () -> lockStore.get(), userStore,
            analyticsTracker, (Provider) di.providers.LevelBatterySourceFactory.SingletonHolder.instance, 1),
        // the locks' providers are made after this block (bindLocks): read when the screen asks
        () -> lockService.get(), () -> lockStore.get(), userStore, analyticsTracker, brazePushPreferences, 1));
  }

  /**
   * onboarding: the onboarding API, the device being set up, the scheduling page and the view
   * models of the onboarding screens.
   */
  private void bindOnboarding() {
    // One onboarding service, shared by the view models in this block; the delivery and settings
    // blocks create their own ImplOnBoardingService objects in their lambdas instead.
    Provider<PayWallRepository> onBoardingService = DoubleCheck.provider(
        () -> new ImplOnBoardingService(retrofit.get(), userProfileDao.get(), userStore.get()));
    // One context object for the onboarding view models below, which all receive this same
    // instance.
    Provider<DeviceSelectionContext> deviceSelectionContext =
        DoubleCheck.provider(() -> new DeviceSelectionContext());
    // The garage partner's link by environment.
    Provider<String> myQLink = (Provider) new ApiConfigProviderFactory(appEnvironment, 0);
    injectorFactories.put(InstallationAppointmentActivity.class,
        (Provider) new InstallationAppointmentActivitySubcomponentProvider(this));
    // This handler is stored in the view-model map like the view models, and each request creates
    // a new one from the session preferences and the environment.
    viewModels.put(SessionPasswordHandler.class,
        () -> new SessionPasswordHandler(sessionPrefs.get(), appEnvironment.get()));
    viewModels.put(QrCodeViewModel.class, () -> new QrCodeViewModel(userStore.get(),
        onBoardingService.get(), lockService.get(), analyticsTracker.get()));
    viewModels.put(HomebaseAuthViewModel.class, () -> new HomebaseAuthViewModel(
        onBoardingService.get(), lockService.get(), userStore.get(), lockStore.get()));
    // lockService and lockStore are passed directly; this holds because bindLocks runs before this
    // block.
    viewModels.put(DeviceSetupViewModel.class, (Provider) new app.provider2.SwitchingViewModelProvider(
        onBoardingService, analyticsTracker, lockService, userStore, lockStore, myQLink,
        deviceSelectionContext, 1));
    viewModels.put(OnBoardingViewModel.class, (Provider) new onboarding.ViewModelFactory(onBoardingService,
        lockStore, userStore, analyticsTracker, deviceSelectionContext, 0));
    viewModels.put(HomeAccessViewModel.class, () -> new HomeAccessViewModel(analyticsTracker.get(),
        userStore.get(), deviceSelectionContext.get()));
    viewModels.put(PartnerAuthenticationViewModel.class, () -> new PartnerAuthenticationViewModel(
        onBoardingService.get(), analyticsTracker.get(), userStore.get(), deviceSelectionContext.get()));
    viewModels.put(PayWallDependencies.class,
        (Provider) new app.injection.SwitchingProvider(analyticsTracker, userStore, lockStore, 2));
    viewModels.put(PayWallUrlBuilder.class, () -> new PayWallUrlBuilder(sessionPrefs.get(),
        appEnvironment.get(), deviceSelectionContext.get()));
    // A no-argument constructor reference serves as the provider, so each request creates a new
    // PlainViewModel.
    viewModels.put(PlainViewModel.class, PlainViewModel::new);
    viewModels.put(com.miroro.inhome.onboarding.OnBoardingMyQCompletionViewModel.class,
        (Provider) new app.injection.SwitchingProvider(analyticsTracker, lockStore, myQLink, 3));
    // The partner-lock service is passed directly; bindPartnerLocks assigned it before this block
    // ran.
    viewModels.put(com.miroro.inhome.onboarding.LevelCompletionViewModel.class,
        (Provider) new onboarding.LevelCompletionViewModelFactory(userStore, lockStore, lockService,
            levelLockService, appEnvironment, analyticsTracker));
    viewModels.put(com.miroro.inhome.onboarding.OnBoardingInstallationLevelViewModel.class,
        () -> new com.miroro.inhome.onboarding.OnBoardingInstallationLevelViewModel(
            userStore.get(), levelLockService.get(), appEnvironment.get()));
    viewModels.put(TroubleConnectingViewModel.class, () -> new TroubleConnectingViewModel(context.get()));
    viewModels.put(TroubleInstallationViewModel.class,
        () -> new TroubleInstallationViewModel(context.get()));
    // The wizard's activities and screens: their generated injectors.
    injectorFactories.put(OnBoardingActivity.class, (Provider) new FeatureThreeProvider(this));
    injectorFactories.put(HomeAccessActivity.class,
        (Provider) new HomeAccessActivitySubcomponentProvider(this));
    injectorFactories.put(OnBoardingWelcome.class, (Provider) new FeatureFiveProvider(this));
    injectorFactories.put(DeviceSetupFragment.class, (Provider) new AppointmentProvider(this));
    injectorFactories.put(HomebaseAuthFragment.class,
        (Provider) new HomebaseAuthFragmentSubcomponentProvider(this));
    injectorFactories.put(QrCodeFragment.class, (Provider) new QrCodeFragmentSubcomponentProvider(this));
    injectorFactories.put(OnBoardingPayWallFragment.class, (Provider) new OnBoardingPayWallProvider(this));
    injectorFactories.put(PartnerAuthenticationFragment.class, (Provider) new FeatureSevenProvider(this));
    injectorFactories.put(OnBoardingCompletionFragment.class, (Provider) new FeatureNineProvider(this));
    injectorFactories.put(TroubleConnectingFragment.class,
        (Provider) new TroubleConnectingFragmentSubcomponentProvider(this));
    injectorFactories.put(TroubleInstallationFragment.class,
        (Provider) new TroubleInstallationFragmentSubcomponentProvider(this));
    injectorFactories.put(FennoNixScannerFragment.class,
        (Provider) new FennoNixScannerSubcomponentBuilderProvider(this));
    injectorFactories.put(FennoNixPairingFragment.class,
        (Provider) new FennoNixPairingSubcomponentProvider(this));
    viewModels.put(app.onboarding.SessionViewModel.class,
        new app.provider.ModuleProvider(sessionPrefs, appEnvironment, 1));
    injectorFactories.put(com.miroro.inhome.onboarding.OnBoardingInstallationLevel.class,
        (Provider) new OnBoardingInstallationLevelSubcomponentBuilderProvider(this));
    injectorFactories.put(com.miroro.inhome.onboarding.OnBoardingLevelCompletionFragment.class,
        (Provider) new OnBoardingLevelCompletionFragmentSubcomponentBuilderProvider(this));
    injectorFactories.put(com.miroro.inhome.onboarding.OnBoardingMyQCompletionFragment.class,
        (Provider) new OnBoardingMyQCompletionFragmentSubcomponentBuilderProvider(this));
    injectorFactories.put(com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment.class,
        (Provider) new AppDemoCarouselFragmentSubcomponentProvider(this));
    viewModels.put(app.carousel.CarouselViewModel.class,
        () -> new app.carousel.CarouselViewModel(analyticsTracker.get()));
  }

  /** part: scanning. The age check's camera screen and its view model (deliveries' verification call). */
  private void bindScanning() {
    injectorFactories.put(CameraViewActivity.class, (Provider) new FeatureEightProvider(this));
    // On each request a new SwitchProvider is built over retrofit and userStore, and its result is
    // taken at once as the age-verification client.
    viewModels.put(AgeVerificationViewModel.class, () -> new AgeVerificationViewModel(
        (ImplAgeVerification) new app.network2.SwitchProvider((Provider) retrofit,
            (Provider) userStore, 0).get(), analyticsTracker.get()));
  }

  /**
   * part: deliveries (video and switch location). The delivery video's screen and its view model
   * (the merged playback.ViewModelFactory's case 0), and the switch dialog's view model.
   */
  private void bindVideo() {
    injectorFactories.put(com.miroro.inhome.media.VideoPlayerActivity.class,
        (Provider) new FeatureTwoProvider(this));
    // The AssociateStore lambda gets its delivery service from a new DeliveryServiceFactory over
    // retrofit on each call, because bindDeliveries' shared service is local to that method.
    viewModels.put(com.miroro.inhome.media.VideoPlayerViewModel.class,
        (Provider) new playback.ViewModelFactory((Provider) sessionPrefs, (Provider) analyticsTracker,
            (Provider) () -> new AssociateStore((ImplDeliveryService) new DeliveryServiceFactory(retrofit, 1).get(),
                userStore.get(), deliveryStore.get()), (Provider) context, 0));
    // The switch delivery-location dialog's view model (the merged ServiceSwitchFactory's case 1).
    viewModels.put(com.miroro.inhome.delivery.details.DeliverySwitchDialogViewModel.class,
        (Provider) new app.inhome.ServiceSwitchFactory(
            (Provider) () -> new ImplOnBoardingService(retrofit.get(), userProfileDao.get(), userStore.get()),
            (Provider) userStore, (Provider) analyticsTracker, 1));
  }

  /** Injects each activity, fragment, service and receiver through the builder bound to its class. */
  public DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
    // Each call builds a new dispatching injector over the live injectorFactories map. The second
    // map, which Dagger keys by class name, is empty, so lookup goes by class only, and a class
    // with no entry cannot be injected.
    return DispatchingAndroidInjector_Factory.newInstance(injectorFactories,
        Collections.emptyMap());
  }

  @Override
  public void inject(InHomeApplication app) {
    // The application receives a new dispatching injector built over this component's map.
    app.injector = dispatchingAndroidInjector();
    app.appConfigRepository = appConfigRepository.get();
    // Each get below builds that binding's object, if it has not yet been built, along with what
    // it needs; the memoized ones become the instances that later screens share.
    app.userStore = userStore.get();
    app.appForegroundHandler = appForegroundHandler.get();
    // The watcher holds the same memoized lockStore provider that the last assignment here reads.
    app.userWatcher = userWatcher.get();
    app.analyticsTracker = analyticsTracker.get();
    app.appEnv = appEnvironment.get();
    app.deliveryStore = deliveryStore.get();
    // The same store instance that the watcher and the lock view models receive, since lockStore
    // is memoized.
    app.lockStore = lockStore.get();
  }
}
