/*
 * Implements the SDK as a lazily built object graph. initialize stores the context and
 * environment, and the HMAC store, mediator, certificate manager, handler and Sparrow read them on
 * first use. Because these lazies chain, touching sparrow or the mediator before initialize throws
 * on the unset lateinit fields. getDevice asks the mediator for the stored lock, subscribes on the
 * IO scheduler and maps the result to a DeviceResult. dispose and signOut act only once initialize
 * has run.
 */
package com.miroro.inhomekit.fennonix

import android.content.Context

import com.jakewharton.rxrelay3.PublishRelay
import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.HMACStore
import com.miroro.inhomekit.RetrofitClient
import com.miroro.inhomekit.Sparrow
import com.miroro.inhomekit.certificate.CertificateManager
import com.miroro.inhomekit.cloud.FennoNixLock
import com.miroro.inhomekit.cloud.OptionalDataClass
import com.miroro.inhomekit.cloud.ImplGroceryMediator
import com.miroro.inhomekit.identity.ImplIdentityProvider
import com.miroro.inhomekit.identity.UserSecret

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import peripheral.PeripheralManager

open class ImplFennoNixSDK : FennoNixSDK {

    companion object {
        /** getDevice's step from the stored lock to the result (ChainedFunction's kind 16 runs it too). */
        @JvmStatic
        fun mapToDeviceResult(sdk: ImplFennoNixSDK, odc: OptionalDataClass<*>): DeviceResult = with(sdk) {
                // A null value means no stored lock; a non-null value that is not a FennoNixLock
                // makes this cast throw.
                val shadowBox = odc.value as FennoNixLock?
                when {
                    shadowBox == null -> DeviceResult.NoDevice
                    // A missing BLE or hardware ID, or a pending activation flag, means the lock
                    // still needs setup; only the else branch, where bleID is smart-cast non-null,
                    // yields SetUp.
                    shadowBox.bleID == null || shadowBox.hardwareID == null || shadowBox.needsActivation ->
                        DeviceResult.NeedsSetUp(shadowBox.ID, sparrow, shadowBox.homeId)
                    else -> DeviceResult.SetUp(shadowBox.ID, shadowBox.bleID, sparrow, shadowBox.homeId)
                }
        }

        /**
         * A shared instance built on first access; initialize must still be called on it before
         * the lazy clients are used.
         */
        val instance: FennoNixSDK by lazy { ImplFennoNixSDK() }

        /**
         * PublishRelay replays nothing, so subscribers only see events emitted after they
         * subscribe.
         */
        val bleLogs by lazy { PublishRelay.create<FennoNixEvent>() }
    }

    lateinit var applicationContext: Context
    lateinit var env: ApiEnv
    private var qrCodeData: String? = null

    //region Properties
    //clients
    private val identityProvider: ImplIdentityProvider by lazy { ImplIdentityProvider() }
    private val corePeripheralManager: PeripheralManager by lazy { PeripheralManager() }

    //helper objects
    private val hmacStore by lazy { HMACStore(context = applicationContext) }
    /**
     * Reads env.host, so the first use before initialize throws.
     */
    private val mediator: ImplGroceryMediator by lazy { ImplGroceryMediator(RetrofitClient.getRetrofitObject(env.host), hmacStore = hmacStore, identityProvider = identityProvider) }

    //core objects
    private val certificateManager by lazy { CertificateManager(bleDriver = BleDriver(corePeripheralManager, applicationContext), mediator = mediator) }
    private val boxHandler by lazy { FennoNixHandler(
        mediator, applicationContext, identityProvider, corePeripheralManager = corePeripheralManager,
            certificateManager = certificateManager) }
    val sparrow by lazy { Sparrow(boxHandler, env, applicationContext) }


    //endregion

    //region Public Methods
    override fun dispose() {

        // Without this guard, reaching sparrow would build the lazy chain, which reads the unset
        // lateinit fields and throws.
        if (isSDKInitialized()) {
            sparrow.dispose()
        }

    }

    @Synchronized
    override fun getDevice(refreshLock: Boolean, corePeripheralManager: PeripheralManager): Observable<DeviceResult> =
        mediator
            .fetchFennoNixLock(refreshLock)
            .toObservable()
            .subscribeOn(Schedulers.io())
            .map { odc -> mapToDeviceResult(this, odc) }

    /**
     * Computed on every read by asking the identity provider.
     */
    override val identity: UserSecret get() = identityProvider.provideIdentity()
    override val peripheralManager: PeripheralManager get() = corePeripheralManager

    //endregion

    fun isSDKInitialized(): Boolean {
        // Both lateinit fields must be set; initialize sets both, so this is true after the first
        // call to it.
        return (::applicationContext.isInitialized && ::env.isInitialized)
    }

    //region Overrides

    override fun initialize(env: ApiEnv, context: Context) {
        // Calling again replaces both fields, but lazies already built keep the first context and
        // environment.
        this.applicationContext = context
        this.env = env
    }

    override fun setQRCode(rawInformation: String) {
        this.qrCodeData = rawInformation
    }

    override fun signIn(userID: String, token: String) {
        identityProvider.initialize(userID, token)
    }
    override fun signOut() {

        // Guarded because clearing builds the certificate manager and HMAC store, which both need
        // applicationContext.
        if (isSDKInitialized()) {
            identityProvider.clearIdentityCache()
            certificateManager.clear()
            hmacStore.clear()
        }
    }

    override fun version(): String {
        return "0.4"
    }



    //endregion

}
