package app.core

import app.di.AccountRecoveryApi
import app.di.AccountSession
import app.di.DeviceRepository
import app.di.EcKeyManager
import co.evmeto.sdk.ZalveRenException
import co.evmeto.sdk.ZalveRenRecoveryKey
import co.evmeto.sdk.ZalveRenResult
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * In no file: the account-creation controller (ZalveRen.createAccount accepts a request into
 * recoveryRelay; SyncManagerFactory builds and starts it). Written from its callers: its
 * constructor is SyncManagerFactory's, its fields are the ones its merged steps read (FunctionDispatch
 * 5 builds the account's keys and request, ChainedFunction 2 creates the account and saves the
 * credentials through SaveCredentialsFunction, SwitchFunction 3 pairs the request with the outcome,
 * ActionRunner2 4 cancels a request dropped for a newer one).
 */
class RecoveryKeyController(
    authService: AccountSession,
    accountRepository: BlobCipher,
    accountMapper: KeyCipher,
    @JvmField val keyDerivation: KeyDerivation,
    private val cryptoScheduler: Scheduler,
    ecKeyManager: EcKeyManager,
    encryptionService: () -> DeviceRepository,
    keySet: StringCipher,
    private val mainScheduler: Scheduler,
    pairedDevicesCache: StringEncryptor,
    remoteDataSource: AccountRecoveryApi,
) : DisposableController() {
    @JvmField val accountSession = authService
    @JvmField val blobWrapper = accountRepository
    @JvmField val bytesCodec = accountMapper
    @JvmField val keyPairHolder = ecKeyManager
    @JvmField val deviceRepositoryProvider = encryptionService
    @JvmField val stringCodec = keySet
    @JvmField val hashCodec = pairedDevicesCache
    @JvmField val accountApi = remoteDataSource

    /** A PublishRelay keeps nothing, so requests accepted before start() subscribes are lost. */
    @JvmField val recoveryRelay: PublishRelay<RecoveryKeyRequest> = PublishRelay.create()

    /** One account creation; deviceId is the password the account's keys are wrapped with. */
    class RecoveryKeyRequest(
        @JvmField val userId: String,
        @JvmField val deviceId: String,
        @JvmField val recoveryKey: ZalveRenRecoveryKey,
        @JvmField val firstName: String,
        @JvmField val shouldSignIn: Boolean,
        @JvmField val callback: (ZalveRenResult<Unit>) -> Unit,
    )

    @Suppress("UNCHECKED_CAST")
    override fun start() {
        super.start()
        // The keys are made on the crypto scheduler; a newer request drops one still running.
        addDisposable(
            recoveryRelay
                .observeOn(cryptoScheduler)
                .map(FunctionDispatch(this, 5))
                .switchMapSingle(ChainedFunction(this, 2) as Function<Any, SingleSource<Pair<RecoveryKeyRequest, Boolean>>>)
                .observeOn(mainScheduler)
                .subscribe { (request, created) ->
                    request.callback(
                        if (created) ZalveRenResult.Succeeded(Unit)
                        else ZalveRenResult.Failed(ZalveRenException("Creating account failed."))
                    )
                }
        )
    }
}
