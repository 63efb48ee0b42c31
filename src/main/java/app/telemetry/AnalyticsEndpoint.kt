/*
 * Joins a host and a path into one base URL and drops a doubled slash where they meet; an empty
 * host or path gives a placeholder URL.
 */
package app.telemetry

class AnalyticsEndpoint(host: String, path: String) {
    val baseUrl: String = when {
        host.isEmpty() || path.isEmpty() -> "https://not.set"
        host.last() == '/' -> when {
          // Host "a/" with path "/b" gives "a/b"; only one slash is removed.
          path.first() == '/' -> "$host${path.substring(1)}"
          else -> "$host$path"
        }
        else -> "$host$path"
    }

    companion object {
      val STAGING = AnalyticsEndpoint("https://staging.telemetry.example", "/analytics/usdev")
      val PROD = AnalyticsEndpoint("https://telemetry.example", "/analytics/usdev")
    }
}
