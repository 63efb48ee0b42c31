// Stand-in for the partner smart-lock SDK's entry object (co.evmeto.sdk.ZalveRen). The SDK's own
// decompiled copy waits in pending/ (its start reaches about 400 missing names and the R8-merged
// app.core classes); this plays the calls the app makes, doing their account work on the partner
// cloud through the build's own client (app.core.AccountApi and ServerApi, made by
// HttpClientFactory, the session token put in by AccessTokenInterceptor). The cloud's address is
// the Custom environment's setting (CUSTOM_SERVER_BASE_URL_PREF in the SDK's preferences file): the
// other environments' addresses are hidden strings, so without it every call fails as the SDK's do
// when the cloud can't be reached. Work that needs the lock's BLE secure session (upgrading the
// partner account, the bolt state) fails or stays silent, as the SDK's does without a lock session.
package co.evmeto.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core.AccessTokenInterceptor
import app.core.AccountApi
import app.core.HttpClientFactory
import app.core.PreferenceRelay
import app.core.SecureRandomHolder
import app.core.ServerApi
import co.evmeto.network.server.data.AcceptOutOfNetworkInvitationRequest
import co.evmeto.network.server.data.Account
import co.evmeto.network.server.data.CreateAccountRequest
import co.evmeto.network.server.data.CreateServiceAccountRequest
import co.evmeto.network.server.data.GetAccountUpgradeStatusRequest
import co.evmeto.network.server.data.GetServiceAccountPasswordRequest
import co.evmeto.network.server.data.LoginRequest
import co.evmeto.network.server.data.RecoverAccountRequest
import co.evmeto.network.server.data.UpdateBlobKeysRequest
import app.di.LockModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Response
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

object ZalveRen {
    enum class Environment { PRODUCTION, SANDBOX, DEV }

    private var application: Application? = null
    private var environment: Environment? = null
    private val random = SecureRandomHolder(SecureRandom())

    /** The SDK's preferences file (SharedPrefsDefinition's name for a host app). */
    private val prefs get() = checkNotNull(application).getSharedPreferences("co.evmeto.base", Context.MODE_PRIVATE)
    private val customServerUrl by lazy { PreferenceRelay(prefs, HttpClientFactory.customServerBaseUrlPref.value, "") }
    private val accessToken by lazy { PreferenceRelay(prefs, HttpClientFactory.accessTokenPref.value, "") }
    private val userId by lazy { PreferenceRelay(prefs, "USER_ID_PREF", "") }
    private val accountId by lazy { PreferenceRelay(prefs, "ACCOUNT_ID_PREF", "") }

    /** The account as the session's last refresh brought it (the SDK's device repository). */
    @Volatile private var account: Account? = null

    fun initialize(application: Application, userAgentProduct: String, environment: Environment) {
        check(this.application == null) { "Method initialize() can be called only once." }
        this.application = application
        this.environment = environment
    }

    private fun retrofit(client: OkHttpClient) =
        HttpClientFactory.createHttpClient(
            client,
            customServerUrl.load().toHttpUrlOrNull()
                ?: throw ZalveRenException("No server address for the $environment environment."),
            Schedulers.io(),
        )

    private fun accountApi(): AccountApi = retrofit(OkHttpClient()).create(AccountApi::class.java)

    private fun serverApi(): ServerApi =
        retrofit(OkHttpClient.Builder().addInterceptor(AccessTokenInterceptor(accessToken)).build())
            .create(ServerApi::class.java)

    /** Runs a cloud call and hands its outcome to onResult on the main thread. */
    private fun <T : Any> run(call: () -> Single<T>, onResult: (ZalveRenResult<T>) -> Unit) {
        Single.defer(call)
            .map<ZalveRenResult<T>> { ZalveRenResult.Succeeded(it) }
            .onErrorReturn { ZalveRenResult.Failed(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> onResult(result) }
    }

    /** The body of a successful response, else the cloud's refusal as an error. */
    private fun <T : Any> Response<T>.body(name: String): T =
        body().takeIf { isSuccessful } ?: throw ZalveRenException("$name failed: ${code()} ${errorBody()?.string()}")

    /** Logs in with the password and keeps the session (token, user and account ids). */
    private fun login(userId: String, password: ByteArray): Single<Unit> =
        accountApi().login(LoginRequest(userId, password)).map { response ->
            response.body("login")
            startSession(userId, response)
        }.flatMap { refreshAccount() }.map { }

    private fun startSession(userId: String, response: Response<*>) {
        this.userId.save(userId)
        accessToken.save(checkNotNull(response.headers()["accesstoken"]) { "No session token." })
    }

    private fun refreshAccount(): Single<Account> =
        serverApi().getAccount().map { it.body("getAccount") }.doOnSuccess {
            account = it
            accountId.save(it.uuid.toString())
        }

    /** Opens the partner-lock app, else its store page. */
    fun launchLevelAppOrPlayStore() {
        val app = checkNotNull(application)
        val intent = app.packageManager.getLaunchIntentForPackage("co.evmeto.app")
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.evmeto.app"))
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Ends the session: the cloud's, then the stored credentials. */
    fun logout() {
        checkNotNull(application)
        val token = accessToken.load()
        if (token.isNotBlank()) {
            run({ accountApi().logout(token, checkNotNull(application).packageName).toSingleDefault(Unit) }) { }
        }
        userId.clear()
        accessToken.clear()
        accountId.clear()
        account = null
    }

    fun isLoggedIn(): Boolean =
        userId.load().isNotBlank() && accessToken.load().isNotBlank() && accountId.load().isNotBlank()

    /** Whether a user is logged in, as it changes (the lock widget reads it). */
    @get:JvmName("loggedInChanges")
    val isLoggedIn: Observable<Boolean>
        get() = Observable.combineLatest(userId.observe(), accessToken.observe(), accountId.observe()) { _, _, _ -> isLoggedIn() }
            .distinctUntilChanged()

    fun createAccount(
        userId: UUID,
        password: String,
        recoveryKey: ZalveRenRecoveryKey,
        name: String,
        isPublic: Boolean,
        onResult: (ZalveRenResult<Unit>) -> Unit,
    ) {
        val id = userId.toString().uppercase()
        // The account's key pair and its encrypted blob are made with ciphers whose names are
        // hidden strings (KeyDerivation, the key-pair factory): the account is created without them.
        val request = CreateAccountRequest(
            id, Account.PersonName(name), password.toByteArray(), recoveryKey.value.toByteArray(),
            ByteArray(0), Account.EncryptedBlob(ByteArray(0), ByteArray(0), ByteArray(0)), emptyList(),
            CreateAccountRequest.CreatedBy.FRANKLIN_IN_HOME,
        )
        run({
            accountApi().createAccount(request).map { response ->
                accountId.save(response.body("createAccount").uuid.toString())
                startSession(id, response)
            }
        }, onResult)
    }

    fun createServiceAccount(userId: UUID, name: String, onResult: (ZalveRenResult<UUID>) -> Unit) {
        val request = CreateServiceAccountRequest(userId, Account.PersonName(name, null, null, null, null), LockModel.FRANKLIN)
        run({ accountApi().createServiceAccount(request).map { it.body("createServiceAccount").accountUuid } }, onResult)
    }

    /** 16 random letters or digits, the form updatePassword accepts. */
    fun generateRecoveryKey(): ZalveRenRecoveryKey {
        val alphabet = ('A'..'Z') + ('0'..'9')
        return ZalveRenRecoveryKey(String(CharArray(16) { alphabet[random.random.nextInt(alphabet.size)] }))
    }

    /**
     * The account's lock, from the account's refreshed data: at once when the session has it,
     * else after a refresh.
     */
    fun getDevice(onResult: (ZalveRenResult<ZalveRenDevice>) -> Unit) {
        check(isLoggedIn()) { "Not logged in." }
        val known = account
        if (known != null) {
            onResult(runCatching { device(known) }.fold({ ZalveRenResult.Succeeded(it) }, { ZalveRenResult.Failed(it) }))
            return
        }
        run({ refreshAccount().map(::device) }, onResult)
    }

    private fun device(account: Account): ZalveRenDevice {
        val location = account.locations.firstOrNull { it.devices.isNotEmpty() }
            ?: throw ZalveRenException("The account has no device.")
        return ZalveRenDevice(location.devices.first(), location.locationUuid)
    }

    fun getDevice(): Single<ZalveRenResult<ZalveRenDevice>> =
        Single.create { emitter -> getDevice(emitter::onSuccess) }

    fun getPartnerAccountUpgradeStatus(onResult: (ZalveRenResult<Boolean>) -> Unit) {
        check(isLoggedIn()) { "Not logged in." }
        val request = GetAccountUpgradeStatusRequest(UUID.fromString(accountId.load()), CreateAccountRequest.CreatedBy.FRANKLIN_IN_HOME)
        run({ serverApi().getAccountUpgradeStatus(request).map { it.body("getAccountUpgradeStatus").status == 1 } }, onResult)
    }

    /** The upgrade prompt. */
    internal val upgrade: ZalveRenUpgrade get() = ZalveRenUpgrade(checkNotNull(application))

    /** Logs a service account in for a partner: its password comes from the cloud for the partner's JWT. */
    fun loginToServiceAccount(jwt: String, userId: UUID, accountUuid: UUID, onResult: (ZalveRenResult<Unit>) -> Unit) {
        run({
            accountApi().getServiceAccountPassword(jwt, GetServiceAccountPasswordRequest(userId, LockModel.FRANKLIN))
                .flatMap { login(userId.toString(), Base64.getDecoder().decode(it.body("getServiceAccountPassword").password)) }
        }, onResult)
    }

    fun shareAccept(inviteToken: String, onResult: (ZalveRenResult<Unit>) -> Unit) {
        check(isLoggedIn()) { "Not logged in." }
        run({
            serverApi().acceptOutOfNetworkInvitation(AcceptOutOfNetworkInvitationRequest(inviteToken))
                .map { it.body("acceptOutOfNetworkInvitation") }.flatMap { refreshAccount() }.map { }
        }, onResult)
    }

    /**
     * Recovers the account with the old recovery key (a session), then gives it the new password
     * and recovery key. The account's blob keys go back as they are: re-wrapping them needs the
     * hidden-string ciphers.
     */
    fun updatePassword(
        userId: UUID,
        newPassword: String,
        newRecoveryKey: ZalveRenRecoveryKey,
        oldAuth: ZalveRenAuthMethod,
        onResult: (ZalveRenResult<Unit>) -> Unit,
    ) {
        if (newPassword.length < 8) {
            onResult(ZalveRenResult.Failed(ZalveRenException("Password is too short.")))
            return
        }
        val keyValue = newRecoveryKey.value
        if (keyValue.length != 16 || !keyValue.all { it.isLetterOrDigit() }) {
            onResult(ZalveRenResult.Failed(ZalveRenException("Recovery key value is invalid: $newRecoveryKey.")))
            return
        }
        val id = userId.toString().uppercase()
        val session = when (oldAuth) {
            is ZalveRenAuthMethod.Password -> login(id, oldAuth.password.toByteArray()).flatMap { refreshAccount() }
            is ZalveRenAuthMethod.RecoveryKey ->
                accountApi().recoverAccount(RecoverAccountRequest(id, oldAuth.recoveryKey.value.toByteArray(), true))
                    .map { response -> response.body("recoverAccount").also { startSession(id, response) } }
                    .flatMap { refreshAccount() }
            else -> throw NoWhenBranchMatchedException()
        }
        run({
            session.flatMap { account ->
                serverApi().updateBlobKeys(UpdateBlobKeysRequest(newPassword.toByteArray(), keyValue.toByteArray(), account.encryptedBlobKeys))
                    .map { it.body("updateBlobKeys") }
            }.map { }
        }, onResult)
    }
}

/** A partner lock of the account, from the account's data on the partner cloud. */
class ZalveRenDevice(private val device: Account.Location.Device, private val locationUuid: UUID) {
    enum class ProductId(val displayNameRes: Int) {
        UNKNOWN(R.string.level_sdk_product_unknown),
        APOLLO(R.string.level_sdk_product_apollo),
        GEMINI(R.string.level_sdk_product_gemini),
        LINUS(R.string.level_sdk_product_linus),
        JUNO(R.string.level_sdk_product_juno),
    }
    enum class BatteryLevel { LOW, MEDIUM, HIGH, UNKNOWN }
    enum class BoltState { LOCKING, LOCKED, UNLOCKING, UNLOCKED, PARTIALLY_LOCKED, UNKNOWN }
    /** The SDK's value wrapper and the lock's firmware version, as app.core.ResultMapper4 (kind 13) builds them. */
    data class Optional<T>(val value: T?)
    data class VersionInfo(val major: Int, val minor: Int, val patch: Int?) {
        override fun toString(): String = if (patch != null) "$major.$minor.$patch" else "$major.$minor"
    }

    val productId: ProductId
        get() = ProductId.values().firstOrNull { it.name == device.product.name } ?: ProductId.UNKNOWN
    val serialNumber: String? get() = device.serialNumber
    val versionInfo: String? get() = device.versionInfo.version.let { "${it.major}.${it.minor}" }

    /** The battery level the lock last reported to the cloud, by the level's ordinal. */
    val batteryLevel: BatteryLevel get() = BatteryLevel.values().getOrElse(device.batteryLevel) { BatteryLevel.UNKNOWN }

    /** The lock's bolt state as the lock reports it over BLE; no stand-in lock reports one. */
    fun boltState(): Observable<BoltState> = Observable.never()

    /**
     * The upgrade's command is signed by the lock over its BLE secure session, whose keys are made
     * with hidden-string ciphers: it fails as the SDK's does without a session.
     */
    fun upgradePartnerAccount(onResult: (ZalveRenResult<Uri>) -> Unit) {
        onResult(ZalveRenResult.Failed(ZalveRenException("No secure session with the lock ${device.deviceUuid} at $locationUuid.")))
    }
}
