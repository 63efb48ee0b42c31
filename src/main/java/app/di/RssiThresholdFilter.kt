/*
 * True when the RSSI is missing or weaker than -70; -70 itself gives false.
 */
package app.di

object RssiThresholdFilter : (Int, GetRssiResponse) -> Boolean {
  override fun invoke(retryCount: Int, response: GetRssiResponse): Boolean {
    return response.rssi?.let { it >= -70 } != true
  }
}
