/*
 * Mutable defaults for TelemetryConfig: the staging endpoint, log level NONE, a LoggerFactory
 * transport, and "NOT_PROVIDED" where no value is known.
 */
package app.telemetry

import android.content.Context
import com.lanletra.telemetry.TelemetryLogger
import logging.LoggerFactory

data class TelemetryConfigBuilder(
  val appContext: Context
) {
  var packageName: String = appContext.packageName ?: "NOT_PROVIDED"
  /**
   * Evaluated once at construction from the initial packageName; changing packageName afterwards
   * does not update it.
   */
  var versionName: String = appContext.packageManager.getPackageInfo(packageName, 0).versionName ?: "NOT_PROVIDED"
  var appId: String = "NOT_PROVIDED"
  var endpoint: AnalyticsEndpoint = AnalyticsEndpoint.STAGING
  var transport: Transport = LoggerFactory()
  var logLevel: TelemetryLogger.LogLevel = TelemetryLogger.LogLevel.NONE
  var flushConfig: FlushConfig = FlushConfig()
}
