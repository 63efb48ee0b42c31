package co.evmeto.sdk

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import base.AccountModule
import base.ApiClientModuleDeclaration
import base.ApplicationModuleDeclaration
import base.BleModule
import app.di.CoreModule
import app.di.deviceModule
import base.HttpClientModuleDeclaration
import base.SchedulerModule
import app.di.LoggerConfigurer
import app.di.ModuleRegistrar
import app.di.SdkComponents
import app.di.InputG
import app.di.ServiceModule
import base.SessionModule
import base.StorageModule
import base.UpgradeModule
import app.di.DeviceConnectionViewModel
import app.di.AccountSession
import app.core.PairingController as AccountUpgradeFlow
import app.core.CommandQueueHolder
import app.core.DeviceAccountManager
import app.core.EnvironmentResolver
import app.core.KoinHolder
import app.core.LoginViewModel
import app.core.MainThreadGuard
import app.core.RecoveryKeyController
import core.RecoveryKeyFormat
import app.core.RelayController
import app.core.ResponseMapper
import app.core.RequestQueuePresenter
import app.core.SecureRandomHolder
import app.core.SwitchingController
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import logging.Logger
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import java.util.UUID

/**
 * The SDK provides a set of features for interacting with account databases.
 */
public object ZalveRen {
    /**
     * The environment that the SDK interacts with.
     */
    public enum class Environment {
        /**
         * The production environment.
         */
        PRODUCTION,

        /**
         * The sandbox environment.
         */
        SANDBOX,

        /**
         * The developer environment.
         */
        DEV
    }

    // The state of Bluetooth functionality.
    public enum class BluetoothState {
        // Bluetooth Low Energy is not supported on the device.
        NO_BLE_SUPPORT,

        // Geolocation is not supported on the device.
        NO_GEO_LOCATION,

        // Location services are not enabled on the device.
        NO_LOCATION_SERVICES,

        // Bluetooth is disabled.
        DISABLED,

        // Bluetooth is active.
        ACTIVE
    }

    /**
     * Stays null until initialize finishes. Every public method dereferences it with !!, so any
     * call made before initialize throws NullPointerException.
     */
    private var sdkCore: SdkComponents? = null

    /**
     * Current Bluetooth state
     *
     */
    public fun bluetoothState(): Observable<BluetoothState> {
        MainThreadGuard.checkMainThread()
        val core = sdkCore!!
        // Mapping before distinctUntilChanged means internal states that map to the same
        // BluetoothState emit only once.
        return core.accountLazy.value.scanState.value
            .map { state -> ResponseMapper.toBluetoothState.apply(state) as BluetoothState }
            .distinctUntilChanged()
    }

    /**
     * Triggers an account creation flow to create an account with a name.
     *
     * @param name The name of the new account.
     * @param isPublic Indicates whether or not the newly created account should be public.
     * @param onResult The callback that is triggered when the account is created or an error occurs.
     */
    public fun createAccount(
        userId: UUID,
        password: String,
        recoveryKey: ZalveRenRecoveryKey,
        name: String,
        isPublic: Boolean,
        onResult: (ZalveRenResult<Unit>) -> Unit
    ) {
        MainThreadGuard.checkMainThread()
        sdkCore!!
        val recoveryKeyController: RecoveryKeyController =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get()
        recoveryKeyController.checkNotDisposed()
        val request =
            RecoveryKeyController.RecoveryKeyRequest(
                userId.toString().uppercase(),
                password,
                recoveryKey,
                name,
                isPublic,
                onResult
            )
        recoveryKeyController.recoveryRelay.accept(request)
    }

    /**
     * Triggers an account creation flow to create an account with a name.
     */
    public fun createAccount(
        userId: UUID,
        password: String,
        recoveryKey: ZalveRenRecoveryKey,
        name: String,
        isPublic: Boolean
    ): Single<ZalveRenResult<Unit>> =
        Single.create<ZalveRenResult<Unit>> { emitter ->
            createAccount(userId, password, recoveryKey, name, isPublic, emitter::onSuccess)
        }

    /**
     * Triggers an account creation flow to create a service account with a name.
     *
     * @param name The name of the new account.
     * @param onResult The callback that is triggered when the account is created or an error occurs.
     */
    public fun createServiceAccount(
        userId: UUID,
        name: String,
        onResult: (ZalveRenResult<UUID>) -> Unit
    ) {
        MainThreadGuard.checkMainThread()
        sdkCore!!

        val deviceAccountManager: DeviceAccountManager =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get()
        deviceAccountManager.checkNotDisposed()
        val request =
            DeviceAccountManager.AccountRequest(
                userId,
                name,
                onResult
            )
        deviceAccountManager.requests.accept(request)
    }

    /**
     * Triggers an account creation flow to create a service account with a name.
     */
    public fun createServiceAccount(userId: UUID, name: String): Single<ZalveRenResult<UUID>> =
        Single.create<ZalveRenResult<UUID>> { emitter ->
            createServiceAccount(userId, name, emitter::onSuccess)
        }

    /**
     * Generates a recovery key
     *
     */
    public fun generateRecoveryKey(): ZalveRenRecoveryKey {
        MainThreadGuard.checkMainThread()
        sdkCore!!
        val secureRandomHolder =
            KoinHolder.koin().getScope(KoinHolder.rootScope.value).get<SecureRandomHolder>()
        val builder = StringBuilder()
        // A recovery key is 16 characters drawn at random from the recovery key alphabet
        for (i in 0 until 16) {
            val secureRandom = secureRandomHolder.random
            val alphabet = RecoveryKeyFormat.alphabet
            // nextInt(bound) is uniform over [0, alphabet.length), so every alphabet character is
            // equally likely at each of the 16 positions.
            builder.append(alphabet[secureRandom.nextInt(alphabet.length)])
        }
        return ZalveRenRecoveryKey(builder.toString())
    }

    /**
     * Triggers an account device fetch.
     */
    public fun getDevice(onResult: (ZalveRenResult<ZalveRenDevice>) -> Unit) {
        MainThreadGuard.checkMainThread()
        // check throws IllegalStateException when logged out. Before initialize, isLoggedIn itself
        // throws NullPointerException first.
        check(isLoggedIn()) { "Not logged in." }

        sdkCore!!
        val deviceConnectionViewModel: DeviceConnectionViewModel =
            KoinHolder.koin().getScope(KoinHolder.authedScope.value).get()
        deviceConnectionViewModel.checkNotDisposed()
        val request = DeviceConnectionViewModel.ResultCallback(onResult)
        deviceConnectionViewModel.retryRelay.accept(request)
    }

    /**
     * Triggers an account device fetch.
     */
    public fun getDevice(): Single<ZalveRenResult<ZalveRenDevice>> =
        Single.create<ZalveRenResult<ZalveRenDevice>> { emitter ->
            getDevice(emitter::onSuccess)
        }

    public fun getPartnerAccountUpgradeStatus(
        onResult: (ZalveRenResult<Boolean>) -> Unit
    ) {
        MainThreadGuard.checkMainThread()
        check(isLoggedIn()) { "Not logged in." }

        sdkCore!!
        val accountUpgradeFlow: AccountUpgradeFlow =
            KoinHolder.koin().getScope(KoinHolder.authedScope.value).get()
        val request = AccountUpgradeFlow.ResultCallback(onResult)
        // Unlike the other request methods, this one does not call pokeScope before pushing the
        // request.
        accountUpgradeFlow.requests.accept(request)
    }

    public fun getPartnerAccountUpgradeStatus(): Single<ZalveRenResult<Boolean>> =
        Single.create<ZalveRenResult<Boolean>> { emitter ->
            getPartnerAccountUpgradeStatus(emitter::onSuccess)
        }

    /**
     * Returns the currently running upgrade if any
     */
    internal fun getUpgrade(): ZalveRenUpgrade? {
        MainThreadGuard.checkMainThread()
        val core = sdkCore!!
        return core.upgradeSdk.value
    }

    /**
     * Initialize the SDK, must be called once before other methods.
     *
     * @param application The application object for the program, needed so that the SDK can access Android app
     * services.
     * @param userAgentProduct The product name at the start of the user agent.
     * @param environment The environment that the SDK interacts with.
     */
    public fun initialize(
        application: Application,
        userAgentProduct: String,
        environment: Environment
    ) {
        MainThreadGuard.checkMainThread()
        // Throws IllegalStateException on a second call once a previous initialize has completed.
        check(sdkCore == null) { "Method initialize() can be called only once." }
        val sdkCore = SdkComponents(application, userAgentProduct)
        val koinDelegate = sdkCore.scopeDefinition
        InputG.defaultErrorMapper
        Logger.tag("KoinAppDelegate").info("Starting Koin..")
        // A new Koin application replaces whatever KoinHolder held. The delegate module is loaded
        // first, and the rest follow in this fixed order.
        KoinHolder.koinApplication = koinApplication(appDeclaration = LoggerConfigurer)
        Logger.tag("KoinAppDelegate").info("Loading modules..")
        KoinHolder.loadModules(module(moduleDeclaration = ModuleRegistrar(koinDelegate)))
        val delegateApplication = koinDelegate.application
        val userAgent = "${koinDelegate.userAgentProduct}/1.20.7.20 (${delegateApplication.packageName}" +
            "/17a0c1796; Android ${Build.VERSION.RELEASE}; ${Build.BRAND} ${Build.MODEL})"
        KoinHolder.loadModules(
            CoreModule.module,
            module(moduleDeclaration = ApplicationModuleDeclaration(delegateApplication))
        )
        KoinHolder.loadModules(StorageModule.module)
        KoinHolder.loadModules(deviceModule, BleModule.module)
        KoinHolder.loadModules(ServiceModule.module)
        KoinHolder.loadModules(AccountModule.module)
        KoinHolder.loadModules(SchedulerModule.module)
        KoinHolder.loadModules(
            module(moduleDeclaration = HttpClientModuleDeclaration(userAgent)),
            module(moduleDeclaration = ApiClientModuleDeclaration(userAgent))
        )
        KoinHolder.loadModules(UpgradeModule.module)
        KoinHolder.loadModules(SessionModule.module)
        Logger.tag("KoinAppDelegate").info("--> ROOT_SCOPE registering..")
        // elapsedRealtime is monotonic, so the logged duration is unaffected by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        // The root scope is registered only after every module is loaded. onCreate runs after
        // that, once the root scope exists.
        koinDelegate.registerRootScope(KoinHolder.koin().getScope(KoinHolder.rootScope.value))
        val elapsedMs = (SystemClock.elapsedRealtime() - startTime).toInt()
        Logger.tag("KoinAppDelegate").info("... ROOT_SCOPE registered in $elapsedMs msec")
        koinDelegate.onCreate()
        val resolver =
            KoinHolder.koin().getScope(KoinHolder.rootScope.value).get<EnvironmentResolver>()
        // Skips the current environment so that only later changes reach the delegate
        val disposable = resolver.config.observe()
            .map { id -> EnvironmentResolver.adapters.firstOrNull { it.id == id } ?: EnvironmentResolver.DEFAULT }
            .distinctUntilChanged()
            .skip(1L)
            .subscribe { changed -> koinDelegate.onEnvironmentChanged(changed) }
        // The environment subscription is tied to the delegate's disposables, so it lives as long
        // as the delegate does.
        koinDelegate.disposables.add(disposable)
        // sdkCore is assigned only after every module is loaded and the root scope is registered,
        // so an exception earlier in initialize leaves it null. It must also be set before
        // setEnvironment, which dereferences sdkCore itself.
        this.sdkCore = sdkCore
        setEnvironment(environment)
    }

    public fun isLoggedIn(): Boolean {
        MainThreadGuard.checkMainThread()
        sdkCore!!
        val accountSession =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<AccountSession>()
        val status =
            if (accountSession.secretStore.load().isNotBlank() && accountSession.credentialStore.load().isNotBlank()) {
                AccountSession.SessionState.SignedIn(accountSession.accessTokenStore.load().isNotBlank())
            } else {
                AccountSession.SessionState.SignedOut
            }
        // This == comparison only holds if LoggedIn compares by its flag, so Status must keep
        // value equality.
        return status == AccountSession.SessionState.SignedIn(true)
    }

    /**
     * Emits whether a user is logged in.
     */
    public val isLoggedIn: Observable<Boolean>
        get() {
            MainThreadGuard.checkMainThread()
            sdkCore!!
            // Emits whenever statusChanges does, with repeats of the same answer dropped. A
            // session without an account id reads as false.
            return KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<AccountSession>()
                .sessionObservable
                .map { status -> status == AccountSession.SessionState.SignedIn(true) }
                .distinctUntilChanged()
        }

    public fun launchLevelAppOrPlayStore() {
        MainThreadGuard.checkMainThread()
        val core = sdkCore!!
        val url = "market://details?id=com.example.app"
        val pkName = "com.android.vending"

        val packManager: PackageManager = core.application.packageManager
        val allStoreApps: List<ResolveInfo> = packManager.queryIntentActivities(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)),
            PackageManager.MATCH_ALL
        )
        val storeApps: MutableList<ResolveInfo> = ArrayList()
        for (storeApp0 in allStoreApps) {
            val storeApp: ActivityInfo = storeApp0.activityInfo
            // Only enabled, exported activities can actually be started by another package, so
            // others are dropped before matching the Play Store package.
            if (storeApp.enabled && storeApp.exported) {
                storeApps.add(storeApp0)
            }
        }
        val appList0 = ArrayList<String?>()
        for (app1 in storeApps) {
            appList0.add(app1.activityInfo.packageName)
        }
        // The Play Store is targeted only when it can handle market links
        val marketPkName: String? = appList0.firstOrNull { it == pkName }

        // If the app is installed, it is launched directly. Otherwise its market page is opened,
        // pinned to the Play Store only when the Play Store handles market links, else left to any
        // handler.
        var intent: Intent? = packManager.getLaunchIntentForPackage("co.evmeto.app")
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.evmeto.app"))
            if (marketPkName != null) {
                intent.setPackage(marketPkName)
            }
        }
        // Starting an activity from the Application context rather than an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. If no activity handles the market link, startActivity throws
        // ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        core.application.startActivity(intent)
    }

    /**
     * Triggers a login flow to log into the account.
     *
     * @param onResult The callback that is triggered when the requested operation is performed or an error occurs.
     */
    public fun login(
        userId: String,
        password: String,
        onResult: (ZalveRenResult<Unit>) -> Unit
    ) {
        MainThreadGuard.checkMainThread()
        sdkCore!!

        val switchingController: SwitchingController =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get()
        switchingController.checkNotDisposed()
        val request =
            SwitchingController.RequestEvent(
                userId,
                password,
                onResult
            )
        switchingController.requests.accept(request)
    }

    /**
     * Triggers a login flow to log into the account.
     */
    public fun login(userId: String, password: String): Single<ZalveRenResult<Unit>> =
        Single.create<ZalveRenResult<Unit>> { emitter ->
            login(userId, password, emitter::onSuccess)
        }

    /**
     * Allows a service account to login acting within a different user's account.
     *
     * @param onResult The callback that is triggered when the requested operation is performed or an error occurs.
     */
    public fun loginToServiceAccount(
        jwt: String,
        userId: UUID,
        accountUuid: UUID,
        onResult: (ZalveRenResult<Unit>) -> Unit
    ) {
        MainThreadGuard.checkMainThread()
        sdkCore!!
        val commandQueueHolder: CommandQueueHolder =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get()
        val request =
            CommandQueueHolder.PendingCommand(
                jwt,
                userId.toString().uppercase(),
                accountUuid,
                onResult
            )
        commandQueueHolder.checkNotDisposed()
        commandQueueHolder.events.accept(request)
    }

    /**
     * Allows a service account to login acting within a different user's account.
     */
    public fun loginToServiceAccount(jwt: String, userId: UUID, accountUuid: UUID): Single<ZalveRenResult<Unit>> =
        Single.create<ZalveRenResult<Unit>> { emitter ->
            loginToServiceAccount(jwt, userId, accountUuid, emitter::onSuccess)
        }

    /**
     * Performs logout.
     */
    public fun logout() {
        MainThreadGuard.checkMainThread()
        sdkCore!!
        val accountSession =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<AccountSession>()
        // Needs no logged-in check, so calling it while logged out still goes through signOut.
        accountSession.signOut()
    }

    /**
     * Set the environment that the SDK interacts with.
     *
     * @param value The environment to interact with.
     */
    public fun setEnvironment(value: Environment) {
        MainThreadGuard.checkMainThread()
        sdkCore!!

        // The public SANDBOX value maps to Staging. The when has no else branch, so a new
        // Environment constant needs a mapping here.
        val environment = when (value) {
            Environment.PRODUCTION -> {
                EnvironmentResolver.Environment.PRODUCTION
            }
            Environment.SANDBOX -> {
                EnvironmentResolver.Environment.STAGING
            }
            Environment.DEV -> {
                EnvironmentResolver.Environment.DEV
            }
        }
        val resolver =
            KoinHolder.koin().getScope(KoinHolder.rootScope.value).get<EnvironmentResolver>()
        // Only the id is stored. The subscription made in initialize passes later changes to the
        // delegate, and distinctUntilChanged means setting the same environment twice does not
        // notify it again.
        resolver.config.save(environment.id)
    }

    /**
     * Accepts a share invite from another account.
     *
     * @param inviteToken The token of the invite.
     * @param onResult The callback that is triggered when the invite is accepted or an error occurs.
     */
    public fun shareAccept(inviteToken: String, onResult: (ZalveRenResult<Unit>) -> Unit) {
        MainThreadGuard.checkMainThread()
        check(isLoggedIn()) { "Not logged in." }

        sdkCore!!
        val controller: RequestQueuePresenter =
            KoinHolder.koin().getScope(KoinHolder.authedScope.value).get()
        controller.checkNotDisposed()
        val entry = RequestQueuePresenter.RequestEntry(inviteToken, onResult)
        controller.requests.accept(entry)
    }

    /**
     * Accepts a share invite from another account.
     */
    public fun shareAccept(inviteToken: String): Single<ZalveRenResult<Unit>> =
        Single.create<ZalveRenResult<Unit>> { emitter ->
            shareAccept(inviteToken, emitter::onSuccess)
        }

    /**
     * Triggers an account update flow.
     *
     * @param onResult The callback that is triggered when the account is successfully updated or an error occurs.
     */
    public fun update(onResult: (ZalveRenResult<Unit>) -> Unit) {
        MainThreadGuard.checkMainThread()
        check(isLoggedIn()) { "Not logged in." }

        sdkCore!!
        val relayController: RelayController =
            KoinHolder.koin().getScope(KoinHolder.authedScope.value).get()
        relayController.checkNotDisposed()
        val request = RelayController.ResultCallback(onResult)
        relayController.events.accept(request)
    }

    /**
     * Triggers an account update flow.
     */
    public fun update(): Single<ZalveRenResult<Unit>> =
        Single.create<ZalveRenResult<Unit>> { emitter ->
            update(emitter::onSuccess)
        }

    /**
     * Updates the user's password and recovery key.
     *
     * @param newPassword The new password for the user.
     * @param newRecoveryKey The new recovery key for the user.
     * @param oldAuth The previous auth method for the user.
     * @param onResult The callback that is triggered when the password is successfully updated or an error occurs.
     */
    public fun updatePassword(userId: UUID, newPassword: String, newRecoveryKey: ZalveRenRecoveryKey, oldAuth: ZalveRenAuthMethod, onResult: (ZalveRenResult<Unit>) -> Unit) {
        MainThreadGuard.checkMainThread()
        sdkCore!!

        // Shorter passwords are rejected synchronously: onResult runs on the calling thread and
        // nothing is queued. Length counts UTF-16 chars, so 7 chars fails and 8 passes.
        if (newPassword.length < 8) {
            onResult(ZalveRenResult.Failed(ZalveRenException("Password is too short.")))
            return
        }

        KoinHolder.koin().getScope(KoinHolder.rootScope.value).get<SecureRandomHolder>()
        val keyValue = newRecoveryKey.value
        // A valid recovery key has 16 letters or digits
        val valid = keyValue.length == 16 && keyValue.all { it.isLetterOrDigit() }
        // isLetterOrDigit accepts any Unicode letter or digit, not just the recovery key alphabet.
        // A 16-char key of such chars passes, while 15 chars or any '-' fails.
        if (!valid) {
            onResult(ZalveRenResult.Failed(ZalveRenException("Recovery key value is invalid: ${newRecoveryKey}.")))
            return
        }

        val loginViewModel =
            KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<LoginViewModel>()
        val request = LoginViewModel.LoginRequest2(
            userId.toString().uppercase(),
            newPassword, newRecoveryKey.value, oldAuth, onResult
        )
        loginViewModel.loginRequests.accept(request)
    }
}
