package app.accounts

import android.util.Base64
import app.core.OptionalValue
import app.di.CipherPayload
import app.di.DeviceRepository
import app.di.KeyBundle
import app.di.PersonName2
import app.di.SecureBundle
import app.di.UserProfile2
import app.di.AccountResult
import co.evmeto.network.server.data.Account
import io.reactivex.rxjava3.core.Single
import java.util.Date
import retrofit2.HttpException
import retrofit2.Response

/**
 * Puts an account the server sent into the account repository's state (the merged step the
 * repository's refresh and the admin-queue upload call; `ContextUtils.saveAccount` by another
 * name). The repository stores the state's later values in its local store.
 */
object AccountHandling {
    @JvmStatic
    fun applyAccount(repository: DeviceRepository, account: Account) {
        repository.stateRelay.accept(OptionalValue.of(account.toSession(Date())))
    }

    /** The account call's answer: only status 200 is an account; any other code is an HttpException. */
    @JvmStatic
    fun toAccountResult(response: Response<Account>): Single<AccountResult> =
        if (response.code() == 200) Single.just(AccountResult(response.body()!!, null, 2))
        else Single.error(HttpException(response))
}

/**
 * The server's account as the client's, fetched at [fetchedAt]; the same fields, by their names,
 * that AccountToClientMapper reads from the stored account. The blob keys come Base64-encoded, as
 * the blob-key update sends them.
 */
fun Account.toSession(fetchedAt: Date): UserProfile2 = UserProfile2(
    emails.map { UserProfile2.Grant(it.email, it.verified) },
    PersonName2(name.firstName, name.lastName, name.prefixes, name.suffixes, name.additionalNames),
    UserProfile2.UserRole.valueOf(type.name),
    username,
    createdAt,
    tags?.toSet() ?: emptySet(),
    accountProofs.associate { it.id to it.proof },
    uuid,
    UserProfile2.AccountStatus.valueOf(status.name),
    phoneNumbers.map { UserProfile2.Permit(it.phone, it.verified) },
    displayName,
    canonicalId,
    CipherPayload(encryptedBlob.nonce, encryptedBlob.value, encryptedBlob.sign),
    encryptedBlobKeys.map {
        SecureBundle(SecureBundle.EncryptionMode.valueOf(it.keyType.name),
            Base64.decode(it.value, Base64.NO_WRAP), Base64.decode(it.nonce, Base64.NO_WRAP))
    },
    lastUpdated,
    fetchedAt,
    adminSessions.map { KeyBundle(it.keyId, it.signed, it.publicKey, it.privateKey) },
    false,
)
