/*
 * Hands out the customer private key and a certificate for each identity, keeping both in memory
 * after the first success. When a value is cached, fetchPrivateKey and getCertificate return it.
 * Otherwise getCertificate reads Device over BleDriver and every other identity through the
 * mediator, and both methods store each successful result. clear drops both caches, so the next
 * calls fetch again. The companion's static helpers perform the same storing steps.
 */
package com.miroro.inhomekit.certificate

import com.miroro.inhomekit.BleDriver
import com.miroro.inhomekit.cloud.GroceryMediator
import com.miroro.inhomekit.crypto.InHomeCertificate
import com.miroro.inhomekit.crypto.InHomePrivateKey
import com.miroro.inhomekit.toPrivateKey

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.miroro.inhomekit.StepMapper
import com.miroro.inhomekit.cloud.CustomerSecrets

class CertificateManager(
    private val bleDriver: BleDriver,
    private val mediator: GroceryMediator
) {

    /**
     * Null until the first successful fetch or after clear. A failed fetch leaves it null, so the
     * next call retries.
     */
    private var privateKey: InHomePrivateKey? = null
    /**
     * Holds one certificate per identity, and a later success for the same identity overwrites the
     * entry.
     */
    private val arsenal = mutableMapOf<CertIdentity, InHomeCertificate>()

    fun clear() {
        privateKey = null
        arsenal.clear()
    }

    fun fetchPrivateKey(): Single<InHomePrivateKey> {
        val priv = privateKey
        return if (priv == null) {
            // The key is stored only on success, so two calls made before either completes each
            // query the mediator.
            mediator.getCertificatePairs().map(StepMapper(1) as Function<CustomerSecrets, InHomePrivateKey>).doOnSuccess {
                privateKey = it
            }
        } else {
            Single.just(priv)
        }
    }

    fun getCertificate(identity: CertIdentity): Single<InHomeCertificate> {
        // A cache hit still passes through the doOnSuccess below, which stores the same value
        // again.
        val local = if (arsenal.containsKey(identity)) {
            Single.just(arsenal.getValue(identity))
        } else if (identity is CertIdentity.Device) {
            DeviceCertificateFetcher(bleDriver).fetch(CertIdentity.Device)
        } else {
            RemoteCertificateFetcher(mediator).fetch(identity)
        }
        return local.doOnSuccess { cacheCertificate(this, identity, it) }
    }

    companion object {
        /** The customer's private key from the secrets the box cloud hands out (StepMapper's kind 1). */
        @JvmStatic
        fun fromCustomerSecrets(it: CustomerSecrets): InHomePrivateKey = it.privateKey.toPrivateKey()

        /** getCertificate's cache step (MultiConsumer's kind 7): the fetched certificate kept for later. */
        @JvmStatic
        fun cacheCertificate(manager: CertificateManager, identity: CertIdentity, certificate: InHomeCertificate) {
            manager.arsenal[identity] = certificate
        }

        /** fetchPrivateKey's cache step (CallbackDispatcher's last kind). */
        @JvmStatic
        fun handlePrivateKey(manager: CertificateManager, key: InHomePrivateKey) {
            manager.privateKey = key
        }
    }
}
