/*
 * Implements GroceryMediator by forwarding each call to a Retrofit-built GroceryServiceApi,
 * tagging requests with the cid and spid from identityProvider, which is asked again for every
 * argument. Two values are kept locally. The customer HMAC lives in hmacStore. getHMAC fills it
 * from the server, and backUpHMAC fills it for the "customer" type. The first lock from the server
 * lives in cachedLock. fetchFennoNixLock sets it, and markDeviceProvisioned refreshes it once the
 * server accepts provisioning.
 */
package com.miroro.inhomekit.cloud

import android.util.Base64
import com.miroro.inhomekit.HMACStore
import com.miroro.inhomekit.crypto.HMACKey
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.identity.IdentityProvider
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.Retrofit
import timber.log.Timber
import java.io.IOException

class ImplGroceryMediator(
    retrofit: Retrofit,
    private val hmacStore: HMACStore,
    private val identityProvider: IdentityProvider
) : GroceryMediator {
    private val api = retrofit.create(GroceryServiceApi::class.java)
    /**
     * The first lock from the most recent successful fetchLock. It is null before any fetch or
     * after a reply with no locks, and only cacheFirstLock writes it.
     */
    private var cachedLock: FennoNixLock? = null

    override fun sendDeviceMetaToCloud(deviceId: String, response: FromDevice) =
        api.sendDeviceMeta(
            identityProvider.provideIdentity().cid,
            deviceId,
            identityProvider.provideIdentity().spid,
            response
        )

    // Falls back to generating new secrets when fetching the existing ones fails.
    override fun getCertificatePairs() = api.fetchCustomerSecrets(
        identityProvider.provideIdentity().cid,
        identityProvider.provideIdentity().spid
    ).onErrorResumeNext {
        // Runs only when the fetch emits an error, whatever its kind. An error from generation
        // itself reaches the subscriber.
        api.generateCustomerSecrets(
            identityProvider.provideIdentity().cid,
            identityProvider.provideIdentity().spid
        )
    }

    override fun getCloudCertificate() = api.fetchCloudCertificate(
        identityProvider.provideIdentity().cid,
        identityProvider.provideIdentity().spid
    )

    /**
     * The PEM text is turned into bytes and Base64-encoded with NO_WRAP, so the uploaded field is
     * one line with no line breaks.
     */
    @Throws(IOException::class)
    override fun uploadCertificate(
        certificate: InHomeCertificate,
        deviceId: String
    ): Completable = api.uploadFennoNixCertificate(
        identityProvider.provideIdentity().cid,
        deviceId,
        identityProvider.provideIdentity().spid,
        FennoNixCertificateData(
            Base64.encodeToString(
                certificate.toPem().toByteArray(),
                Base64.NO_WRAP
            )
        )
    )

    override fun getHMAC(deviceId: String): Single<HMACKey> {
        // A non-null stored HMAC is returned at once with no request. Otherwise the server's value
        // is fetched, stored and decoded.
        return hmacStore.getCustomerHMAC()?.let { Single.just(it) }
            ?: api.getHMAC(
                identityProvider.provideIdentity().cid,
                deviceId,
                identityProvider.provideIdentity().spid
            ).map { storeAndDecodeHmac(this, it) }
    }

    override fun startProvisioning(deviceId: String, reprovision: Boolean) = api.startSession(
        identityProvider.provideIdentity().cid,
        deviceId,
        reprovision,
        identityProvider.provideIdentity().spid
    )

    override fun sendBoxChallengeSolution(
        deviceId: String,
        response: CloudChallengeSolution
    ) = api.sendChallengeSolution(
        identityProvider.provideIdentity().cid,
        deviceId,
        identityProvider.provideIdentity().spid,
        response
    )

    /**
     * After the server accepts, the lock is fetched with cached=false to refresh cachedLock, and
     * its value is discarded. fetchFennoNixLock turns errors into an empty result, so a failed
     * lock fetch does not fail this Completable.
     */
    override fun markDeviceProvisioned(deviceId: String, homeId: String) = api.deviceProvisioned(
        identityProvider.provideIdentity().cid,
        homeId,
        deviceId,
        identityProvider.provideIdentity().spid
    ).andThen(fetchFennoNixLock(false).ignoreElement())

    override fun backUpHMAC(deviceId: String, hmac: HMACData): Completable {
        // Only the "customer" type is stored, and before the upload, so the store keeps it even if
        // submitHMAC fails. Later getHMAC calls then return it without a request.
        if (hmac.type == "customer") hmacStore.putCustomerHMAC(hmac.hmac)
        return api.submitHMAC(
            identityProvider.provideIdentity().cid,
            deviceId,
            identityProvider.provideIdentity().spid,
            hmac
        )
    }

    override fun resetData() = api.resetActivationState(
        identityProvider.provideIdentity().cid,
        identityProvider.provideIdentity().spid,
        ResetActivationState(true)
    )

    override fun fetchFennoNixLock(cached: Boolean): Single<OptionalDataClass<FennoNixLock>> {
        // Copied into a local so the null check can smart-cast a mutable property.
        val cachedLock = cachedLock
        // cached=true with nothing cached still goes to the network.
        return if (cached && cachedLock != null) Single.just(OptionalDataClass(cachedLock))
        else api.fetchLock(
            identityProvider.provideIdentity().cid,
            identityProvider.provideIdentity().spid
        ).map { cacheFirstLock(this, it) }.onErrorReturn {
            // Failures are logged and become an empty result, so subscribers never see an error
            // here, and cachedLock keeps its previous value.
            Timber.e(it)
            OptionalDataClass(null)
        }
    }

    companion object {
        /** fetchFennoNixLock's answer step (ChainedFunction's kind 15 runs it too). */
        @JvmStatic
        fun cacheFirstLock(mediator: ImplGroceryMediator, it: LockResponse): OptionalDataClass<FennoNixLock> {
            // Only the first lock is kept. An empty list yields null, which also clears a lock
            // cached earlier.
            val lock = it.locks.firstOrNull()
            mediator.cachedLock = lock
            return OptionalDataClass(lock)
        }

        /** getHMAC's step (FunctionDispatch's kind 26): the encoded text is stored before decoding, so it is cached even if Base64.decode then throws. */
        @JvmStatic
        fun storeAndDecodeHmac(mediator: ImplGroceryMediator, it: HMACResponse): HMACKey {
            mediator.hmacStore.putCustomerHMAC(it.hmac)
            return HMACKey(Base64.decode(it.hmac, Base64.NO_WRAP))
        }
    }
}
