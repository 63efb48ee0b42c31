package app.di

import app.core.GetVersionInfoRequest
import app.core.SecureMessenger
import app.core.Session
import app.core.VersionInfoCallable
import io.reactivex.rxjava3.core.Single

internal class VersionInfoFormatter(private val sessionListener: SecureMessenger) :
    (GetVersionInfoRequest, Int, Session.User) -> Single<GetVersionInfoResponse> {
  override fun invoke(
    request: GetVersionInfoRequest, accessToken: Int, localUuid: Session.User
  ): Single<GetVersionInfoResponse> {
    // Nothing runs until subscription. The callable then executes on subscribeScheduler and emits
    // on observeScheduler.
    return Single.fromCallable(VersionInfoCallable(sessionListener, localUuid, accessToken))
        .subscribeOn(sessionListener.subscribeScheduler).observeOn(
            sessionListener.observeScheduler
        )
  }
}
