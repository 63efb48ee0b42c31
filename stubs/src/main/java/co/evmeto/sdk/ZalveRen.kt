// Stand-in for the partner smart-lock SDK's entry object (co.evmeto.sdk.ZalveRen). The SDK's own
// decompiled copy waits in pending/ (its modules reach about 1,100 files that don't compile yet);
// this plays the two calls the app's start and sign-out make, so that the app runs without it, and
// the login state and device the SDK's lock widget reads (never logged in).
package co.evmeto.sdk

import android.app.Application
import android.content.Intent
import android.net.Uri
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

object ZalveRen {
    enum class Environment { PRODUCTION, SANDBOX, DEV }

    private var application: Application? = null
    private var environment: Environment? = null

    fun initialize(application: Application, userAgentProduct: String, environment: Environment) {
        check(this.application == null) { "Method initialize() can be called only once." }
        this.application = application
        this.environment = environment
    }

    /** Opens the partner-lock app, else its store page. */
    fun launchLevelAppOrPlayStore() {
        val app = checkNotNull(application)
        val intent = app.packageManager.getLaunchIntentForPackage("co.evmeto.app")
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=co.evmeto.app"))
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun logout() {
        // No partner-lock account session is kept, so there is nothing to sign out of.
        checkNotNull(application)
    }

    /** No partner-lock account session is kept (see logout). */
    fun isLoggedIn(): Boolean = false

    /** Whether a user is logged in, as it changes (the lock widget reads it): never, see logout. */
    @get:JvmName("loggedInChanges")
    val isLoggedIn: Observable<Boolean>
        get() = Observable.just(isLoggedIn())

    /** Fetches the account's lock; needs a partner session, as the SDK's own does. */
    fun getDevice(onResult: (ZalveRenResult<ZalveRenDevice>) -> Unit) {
        check(isLoggedIn()) { "Not logged in." }
    }

    fun getDevice(): Single<ZalveRenResult<ZalveRenDevice>> =
        Single.create { emitter -> getDevice(emitter::onSuccess) }
}

/** A partner lock of the account, as the device details dialog and the battery source read it. */
class ZalveRenDevice(val productId: ProductId, val serialNumber: String?, val versionInfo: String?, val batteryLevel: BatteryLevel) {
    enum class ProductId(val displayNameRes: Int) { UNKNOWN(android.R.string.unknownName) }
    enum class BatteryLevel { LOW, MEDIUM, HIGH, UNKNOWN }
    enum class BoltState { LOCKING, LOCKED, UNLOCKING, UNLOCKED, PARTIALLY_LOCKED, UNKNOWN }

    /** The lock's bolt state as the lock reports it; no stand-in lock reports one. */
    fun boltState(): Observable<BoltState> = Observable.never()
}
