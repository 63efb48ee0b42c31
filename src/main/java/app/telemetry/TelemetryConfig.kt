/*
 * Turns a TelemetryConfigBuilder into read-only settings by copying each builder field at
 * construction, so reassigning builder fields later does not change this config. The FlushConfig
 * object is shared with the builder, not copied. Construction also creates a
 * TelemetrySessionManager from the context and reads two stored values.
 */
package app.telemetry

import android.content.Context
import com.lanletra.telemetry.TelemetryLogger
import com.lanletra.telemetry.TelemetryPreferences
import com.lanletra.telemetry.session.TelemetrySessionManager
import session.SessionListener

class TelemetryConfig(builder: TelemetryConfigBuilder) {
  val context: Context = builder.appContext
  val packageName: String = builder.packageName
  val appId: String = builder.appId
  val versionName: String = builder.versionName
  val endpoint: AnalyticsEndpoint = builder.endpoint
  val transport: Transport = builder.transport
  val logLevel: TelemetryLogger.LogLevel = builder.logLevel
  val flushConfig: FlushConfig = builder.flushConfig
  val sessionManager: SessionListener = TelemetrySessionManager(context)
  val sessionId: String
  val sessionTimeout: Long

  init {
    // sessionId is taken from the stored visitorId and sessionTimeout from firstLaunchTs, each
    // read once when the config is built.
    val preferences = TelemetryPreferences(context)
    sessionId = preferences.visitorId
    sessionTimeout = preferences.firstLaunchTs
  }
}
