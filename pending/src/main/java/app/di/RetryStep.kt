package app.di

import app.core.GetTelemetryRequest
import io.reactivex.rxjava3.core.Single

class RetryStep(
  val owner: FirmwareSession,
  val policy: GetTelemetryRequest,
) : (Single<Any>, Int) -> Any {
  /**
   * p2 goes to both sendRequest and runWithRetry; the formatter and parser are built fresh on each
   * call.
   */
  override fun invoke(p1: Single<Any>, p2: Int) =
    owner.readResponse(
      owner.sendRequest(p1, policy, p2, TelemetryFormatter(owner.messenger)),
      p2,
      TelemetryParser(owner.decoder),
    )
}
