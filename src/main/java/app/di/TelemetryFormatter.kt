/*
 * Wraps a TelemetryEventsCall, built from the messenger, the DualIdRequest, the count and the
 * GetTelemetryRequest, in a Single. The call runs on the messenger's subscribe scheduler and
 * delivers on its observe scheduler, and nothing runs until the Single is subscribed.
 */
package app.di

import app.core.EncryptedRequest.DualIdRequest
import app.core.GetTelemetryRequest
import app.core.SecureMessenger
import app.core.TelemetryEventsCall
import io.reactivex.rxjava3.core.Single

class TelemetryFormatter(val receiver: SecureMessenger) : (GetTelemetryRequest, Int, DualIdRequest) -> Single<ByteArray> {
	override fun invoke(timeZone: GetTelemetryRequest, count: Int, name: DualIdRequest): Single<ByteArray> {
		return Single.fromCallable(TelemetryEventsCall(receiver, name, count, timeZone)).subscribeOn(receiver.subscribeScheduler).observeOn(receiver.observeScheduler)
	}
}
