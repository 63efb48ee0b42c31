/*
 * Returns a Single that runs VersionInfoCallable with the messenger, the dual-id request and the
 * access token. The call runs on the messenger's subscribe scheduler and delivers on its observe
 * scheduler. Nothing runs until subscription, and each subscription invokes the callable again.
 */
package app.di

import app.core.GetVersionInfoRequest
import app.core.SecureMessenger
import app.core.EncryptedRequest
import app.core.VersionInfoCallable
import io.reactivex.rxjava3.core.Single

internal class VersionInfoFormatter(private val sessionListener: SecureMessenger) :
    (GetVersionInfoRequest, Int, EncryptedRequest.DualIdRequest) -> Single<ByteArray> {
  override fun invoke(
    request: GetVersionInfoRequest, accessToken: Int, localUuid: EncryptedRequest.DualIdRequest
  ): Single<ByteArray> {
    return Single.fromCallable(VersionInfoCallable(sessionListener, localUuid, accessToken))
        .subscribeOn(sessionListener.subscribeScheduler).observeOn(
            sessionListener.observeScheduler
        )
  }
}
