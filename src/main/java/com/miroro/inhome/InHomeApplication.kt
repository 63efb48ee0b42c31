/*
 * Sets up the process-wide application: it builds the dependency injector, then in onCreate
 * registers time zone rules, third-party SDKs, telemetry, crash reporting, push messaging and
 * notification channels, and subscribes itself to the process lifecycle. The injected fields are
 * lateinit and are read from onCreate (appEnv), from the WorkManager configuration and from the
 * lifecycle callbacks, so each of those must run after injection. The foreground and background
 * callbacks share isBackgrounded, appDisposeBag and the user watcher's scope, and they alternate:
 * each ON_START recreates the disposable bag that the following ON_STOP clears.
 */
package com.miroro.inhome

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import app.core.AdminQueueResultsConverter
import app.core.CoilImageLoaders
import app.core.LoggingConsumer
import app.config.SettingsProviderHolder
import app.config3.Environment2
import app.di2.DaggerBaseApp
import app.injection.AppComponent
import app.logging.CrashlyticsLogTree
import app.modules.AnalyticsModule
import app.telemetry.AnalyticsEndpoint
import app.telemetry.TelemetryConfig
import app.telemetry.TelemetryConfigBuilder
import app.worker.DeliveryWorkerFactory
import co.evmeto.sdk.ZalveRen
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.configuration.AppboyConfig
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.heapanalytics.android.Heap
import com.microblink.MicroblinkSDK
import com.microblink.licence.exception.LicenceKeyException
import com.miroro.inhome.authentication.AppSessionManager
import com.miroro.inhome.authentication.UserStore
import com.miroro.inhome.delivery.AppForegroundHandler
import com.miroro.inhome.delivery_service.api.DeliveryStore
import com.miroro.inhome.lock_service.data.UserWatcher
import com.miroro.inhome.lock_service.store.LockStore
import com.miroro.inhomekit.fennonix.ImplFennoNixSDK
import com.lanletra.telemetry.AnalyticsTracker
import com.lanletra.telemetry.Telemetry
import com.lanletra.telemetry.TelemetryClient
import com.lanletra.telemetry.TelemetryLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import dagger.android.AndroidInjector
import com.heapanalytics.android.internal.HeapBailer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.cancel
import logging.Logger2
import tzdata.AssetZoneRulesLoader
import tzdata.TimeZoneSetup
import us.zoom.contactscenter.ZoomCCInterface
import org.threeten.bp.zone.ZoneRulesInitializer

class InHomeApplication : DaggerBaseApp(), LifecycleObserver, Configuration.Provider {

    /**
     * Starts true, so the process counts as backgrounded until the first ON_START; being atomic,
     * any thread reading it sees the latest value the lifecycle callbacks wrote.
     */
    val isBackgrounded: AtomicBoolean = AtomicBoolean(true)

    /**
     * Not injected but created anew in every onAppForegrounded, so onAppBackgrounded depends on an
     * ON_START having run first, or it throws UninitializedPropertyAccessException.
     */
    lateinit var appDisposeBag: CompositeDisposable
    @Inject lateinit var appConfigRepository: SettingsProviderHolder
    @Inject lateinit var userStore: UserStore
    @Inject lateinit var appForegroundHandler: AppForegroundHandler
    @Inject lateinit var userWatcher: UserWatcher
    @Inject lateinit var analyticsTracker: AnalyticsTracker2
    @Inject lateinit var appEnv: Environment2
    @Inject lateinit var deliveryStore: DeliveryStore
    @Inject lateinit var lockStore: LockStore

    /**
     * Builds the app component from three module instances and this application, with the last
     * argument passed as null.
     */
    override fun applicationInjector(): AndroidInjector<*> {
        return AppComponent(
            AdminQueueResultsConverter(),
            CoilImageLoaders(),
            AnalyticsModule(),
            this,
            null)
    }

    companion object {
        /**
         * Set as the very first step of onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var app: InHomeApplication
    }

    override fun onCreate() {
        // Assigned before super.onCreate() so that anything reached from super.onCreate() can
        // already read app.
        app = this
        super.onCreate()

        // Register the bundled time zone rules once per process
        if (!TimeZoneSetup.initialized.getAndSet(true)) {
            // getAndSet checks and marks in one atomic step, so only the first caller in the
            // process builds this loader over the bundled TZDB.dat asset.
            val zoneRulesLoader = AssetZoneRulesLoader(this, "org/threeten/bp/TZDB.dat")
            // A loader registered after the provider has initialised would never be used, and a
            // competing initializer is not replaced: either way setInitializer throws.
            ZoneRulesInitializer.setInitializer(zoneRulesLoader)
        }

        // A licence key rejection does not stop startup: the flag on AdminQueueResultsConverter is
        // cleared, the error is logged and onCreate carries on.
        try {
            MicroblinkSDK.a("license.key", this)
        } catch (licenceKeyException: LicenceKeyException) {
            AdminQueueResultsConverter.isLicenceValid = false
            Logger2.e(licenceKeyException)
        }

        ZoomCCInterface.init(applicationContext, getString(R.string.zoom_video_call_title))

        // ProcessLifecycleOwner sends ON_START when the first activity starts and ON_STOP shortly
        // after the last one stops, which drives onAppForegrounded and onAppBackgrounded below;
        // AppSessionManager receives the same events.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        lifecycle.addObserver(this)
        lifecycle.addObserver(AppSessionManager(this))

        val telemetryConfigBuilder = TelemetryConfigBuilder(applicationContext)
        telemetryConfigBuilder.packageName = "inhome"
        telemetryConfigBuilder.versionName = "1.16.1-release"
        telemetryConfigBuilder.appId = "android"
        // Production and Local each pick their own host and every other environment falls through
        // to the staging host, all with the same path; the Local branch throws
        // NullPointerException if apiUrl is null.
        telemetryConfigBuilder.endpoint = if (appEnv is Environment2.Production) {
            AnalyticsEndpoint(
                "https://analytics.mobile.example",
                "/analytics/inhome")
        } else if (appEnv is Environment2.Local) {
            // the backend on this machine that the stored environment setting names
            AnalyticsEndpoint(appEnv.apiUrl!!, "/analytics/inhome")
        } else {
            AnalyticsEndpoint(
                "https://analytics-stg0.mobile.example",
                "/analytics/inhome")
        }
        telemetryConfigBuilder.logLevel = TelemetryLogger.LogLevel.NONE
        val telemetryConfig = TelemetryConfig(telemetryConfigBuilder)

        // Initialize telemetry only once; later calls are ignored
        if (!Telemetry.initialized) {
            Telemetry.initialized = true
            Telemetry.config = telemetryConfig
            TelemetryLogger.level = telemetryConfig.logLevel
            // The tracker and the client are built from the same config that is stored in
            // Telemetry.config, so both use the endpoint chosen above.
            val tracker = AnalyticsTracker(telemetryConfig)
            Telemetry.client = TelemetryClient(tracker)
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.INFO) {
                Log.i("Telemetry", "Telemetry initialized")
            }
        } else if (TelemetryLogger.level >= TelemetryLogger.LogLevel.WARN) {
            Log.w("Telemetry", "IGNORING init call, telemetry already initialized")
        }

        // ThreadDeath is rethrown so that thread termination is not swallowed; every other
        // Throwable from Heap.init goes to HeapBailer.bail and startup continues.
        try {
            Heap.init(this, "YOUR_HEAP_APP_ID", false)
        } catch (death: ThreadDeath) {
            throw death
        } catch (e: Throwable) {
            HeapBailer.bail(e)
        }

        Logger2.plant(CrashlyticsLogTree())

        // set the git sha as a custom crash key; a rejected key only fails hard in debuggable builds
        val crashController: CrashlyticsController = CrashReporter.getInstance().core.controller
        try {
            crashController.userMetadata.setCustomKey("GIT_SHA", "7a03af8")
        } catch (e: IllegalArgumentException) {
            // When the controller has no context, the debuggable check cannot pass, so the
            // exception is only logged and never rethrown.
            val context: Context? = crashController.context
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }

        ZalveRen.initialize(this, "InHome", ZalveRen.Environment.PRODUCTION)

        // Routes errors that RxJava cannot deliver to any subscriber to the logging consumer; with
        // no handler set, RxJava hands them to the thread's uncaught exception handler, which ends
        // the process.
        RxJavaPlugins.setErrorHandler(LoggingConsumer.errorLogger)

        // Push registration goes through Firebase Cloud Messaging with the sender id from
        // resources, and deep links carried in pushes are not opened automatically but left to the
        // app.
        val appboyConfig = AppboyConfig.Builder()
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(getString(R.string.firebase_sender_id))
            .setApiKey("YOUR_BRAZE_API_KEY")
            .setCustomEndpoint("phyllis.iad-08.braze.com")
            .setLargeNotificationIcon("ic_stat_ic_notification")
            .setSmallNotificationIcon("ic_stat_ic_notification")
            .setHandlePushDeepLinksAutomatically(false)
            .build()

        // The listener forwards lifecycle events to Appboy for each activity started from this
        // point on.
        registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
        Appboy.configure(this, appboyConfig)

        // Create the notification channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager: NotificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val lockChannel = NotificationChannel("1",
                "Lock",
                NotificationManager.IMPORTANCE_HIGH)
            lockChannel.description = "Lock notifications"

            mNotificationManager.createNotificationChannel(lockChannel)

            val mDeliveryChannel = NotificationChannel("2",
                "Delivery",
                NotificationManager.IMPORTANCE_HIGH)
            mDeliveryChannel.description = "Delivery notifications"

            mNotificationManager.createNotificationChannel(mDeliveryChannel)
        }
    }

    /**
     * The delegating factory asks DeliveryWorkerFactory first and, when it returns null for a
     * worker class, WorkManager falls back to its default reflective creation; since the injected
     * stores are read here, this must not be requested before injection.
     */
    override fun getWorkManagerConfiguration(): Configuration {

        val delegatingWorkerFactory = DelegatingWorkerFactory()
        val deliveryWorkerFactory =
            DeliveryWorkerFactory(applicationContext, deliveryStore, lockStore)
        delegatingWorkerFactory.addFactory(deliveryWorkerFactory)

        return Configuration.Builder()
            .setWorkerFactory(delegatingWorkerFactory)
            .build()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        Logger2.i("app started")

        // A new bag for each foreground session, because onAppBackgrounded clears the previous
        // one.
        appDisposeBag = CompositeDisposable()

        userWatcher.watch()

        // Cleared before handleForeground runs, so any code reached from there already sees the
        // app as foregrounded.
        isBackgrounded.set(false)

        appForegroundHandler.handleForeground()

        // alert analytics that app has come back from background to foreground
        analyticsTracker.track(AnalyticsEvent.ActionEvent.ForegroundedAppEvent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        Logger2.i("app onstopeed")
        // Cancels whatever runs in the watcher's scope; the ?. call skips a null scope.
        userWatcher.scope?.cancel()
        // clear() disposes every subscription added since the last ON_START but leaves the bag
        // usable.
        appDisposeBag.clear()

        isBackgrounded.set(true)

        // Throws NullPointerException if the settings provider is null, so the repository flag
        // below is not set in that case.
        Objects.requireNonNull(appConfigRepository.settingsProvider)
        userStore.userRepository.backgrounded = true

        analyticsTracker.track(AnalyticsEvent.ActionEvent.BackgroundedAppEvent)

        // Disposes the shared ImplFennoNixSDK instance each time the app goes to the background.
        ImplFennoNixSDK.instance.dispose()
    }
}
