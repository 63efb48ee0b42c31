/*
 * Turns a FirmwareSession send and read pair into one function: it sends with the fixed policy and
 * a TelemetryFormatter, then reads with a TelemetryParser, passing the same Int to both.
 */
package app.di

import app.core.EncryptedRequest.DualIdRequest
import app.core.GetTelemetryRequest
import io.reactivex.rxjava3.core.Single

class RetryStep(
  val owner: FirmwareSession,
  val policy: GetTelemetryRequest,
) : (Single<DualIdRequest>, Int) -> Single<GetTelemetryResponse> {
  override fun invoke(p1: Single<DualIdRequest>, p2: Int) =
    owner.readResponse(
      owner.sendRequest(p1, policy, p2, TelemetryFormatter(owner.messenger)),
      p2,
      TelemetryParser(owner.decoder),
    )
}
