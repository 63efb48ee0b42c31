package app.di

import app.core.DisposableController
import app.core.LoginOrRecoverSupplier
import app.core.PreferenceRelay
import app.core.Quadruple
import app.core.StringCipher
import app.core.StringEncryptor
import app.core.TupleFactory
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.observables.ConnectableObservable
import java.util.concurrent.TimeUnit
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

/**
 * Holds the authenticated session state.
 */
class AccountSession(
    @JvmField val credentialStore: PreferenceRelay,
    @JvmField val encoder: StringCipher,
    private val scheduler: Scheduler,
    @JvmField val accessTokenStore: PreferenceRelay,
    @JvmField val refreshTokenStore: PreferenceRelay,
    @JvmField val config: StringEncryptor,
    @JvmField val pager: AccountRecoveryApi,
    @JvmField val secretStore: PreferenceRelay,
) : DisposableController() {
    /**
     * Represents the state of the session.
     */
    sealed class SessionState {
        /**
         * Indicates that the session is not signed in.
         */
        object SignedOut : SessionState()

        /**
         * Indicates that the session is signed in.
         */
        data class SignedIn(val hasPassword: Boolean) : SessionState()
    }

    /**
     * Stores the sign-in credentials; the password is stored encrypted.
     *
     * At least one of [accessToken] and [identityToken] must be non-empty.
     * A null token clears the stored one.
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun signIn(
        emailAddress: String,
        password: String,
        accessToken: String?,
        identityToken: String?,
    ) {
        // The address is stored even when the token check below throws.
        credentialStore.save(emailAddress)
        // Throws IllegalStateException when both tokens are null or empty.
        check(accessToken?.isNotEmpty() == true || identityToken?.isNotEmpty() == true)
        // An empty but non-null token is saved as it is, not cleared.
        if (accessToken != null) {
            this.accessTokenStore.save(accessToken)
        } else {
            this.accessTokenStore.clear()
        }
        if (identityToken != null) {
            this.refreshTokenStore.save(identityToken)
        } else {
            this.refreshTokenStore.clear()
        }
        // Written last. If encryption throws, the address and tokens are already stored.
        secretStore.save(encoder.encrypt(password))
    }

    /**
     * Ends the current session of the user.
     *
     * This method signs out the user and clears all stored authentication credentials.
     */
    fun signOut() {
        // The busy flag is reset first, even when no one is signed in.
        busy.accept(false)
        // The address is read before the stores are cleared. An expiry is published only for a
        // non-empty stored address.
        val emailAddress =
            credentialStore.load().takeIf { it.isNotEmpty() }
        if (emailAddress != null) {
            expiredTokens.accept(emailAddress)
        }
        credentialStore.clear()
        secretStore.clear()
        accessTokenStore.clear()
        refreshTokenStore.clear()
    }

    override fun start() {
        super.start()

        // Connecting starts the replayed session stream. The connection is disposed with this
        // controller.
        addDisposable(sessionObservable.connect())
    }

    /** Lazily created login attempt, shared among concurrent subscribers. */
    val lazySession =
        lazy {
            // Defer builds a new login attempt for each upstream subscription. A refCount timeout
            // of zero disconnects as soon as the last subscriber leaves. firstOrError takes the
            // first result only.
            Single
                .defer(LoginOrRecoverSupplier(this))
                // A new session's token is kept.
                .doOnSuccess { result -> if (result.errorType == null) credentialStore.save(result.message!!) }
                .let { stream ->
                    stream.toObservable().publish().refCount(
                        0,
                        TimeUnit.MILLISECONDS,
                        scheduler,
                    )
                }.firstOrError()
        }

    /**
     * Emits nothing until all four stores have emitted. Repeated states are dropped, and late
     * subscribers get the latest state.
     */
    val sessionObservable: ConnectableObservable<SessionState> =
        Observable
            .combineLatest(
                credentialStore
                    .observe()
                    .map { it.isNotEmpty() },
                secretStore.observe().map { it.isNotEmpty() },
                accessTokenStore.observe().map { it.isNotEmpty() },
                refreshTokenStore.observe().map { it.isNotEmpty() },
                TupleFactory.FIRST,
            ).map { stored ->
                // Signed in with a session token and a user id; the flag tells whether a password is kept.
                val (token, userId, password) = (stored as Quadruple<*, *, *, *>).let { Triple(it.first, it.second, it.third) }
                if (token == true && userId == true) SessionState.SignedIn(password == true) else SessionState.SignedOut
            }
            .distinctUntilChanged()
            .replay(1)

    /**
     * Starts at false. New subscribers receive the current value.
     */
    private val busy = BehaviorRelay.createDefault(false)

    /**
     * No replay. Only current subscribers receive an expired address.
     */
    private val expiredTokens = PublishRelay.create<String>()
}
