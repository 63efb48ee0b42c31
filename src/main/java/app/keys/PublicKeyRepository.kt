package app.keys

import io.reactivex.rxjava3.core.Completable
import java.util.concurrent.ConcurrentHashMap

/**
 * The signed-in user's public keys (DfuWorkflowFunction 8 registers one under the profile's id).
 */
class PublicKeyRepository(@JvmField val store: PublicKeyStore = PublicKeyStore())

/** Each user's latest registered public key, kept for this process. */
class PublicKeyStore {
    private val keys = ConcurrentHashMap<String, String>()

    /** Completes once the key stands under the user's id, in place of any earlier one. */
    fun register(userId: String, publicKey: String): Completable = Completable.fromAction { keys[userId] = publicKey }
}
