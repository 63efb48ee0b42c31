/*
 * Mutable flush settings that default to 3 retries, batches of 10 and a 10-second interval.
 */
package app.telemetry

class FlushConfig {
    var maxRetries: Int
    var batchSize: Int
    var flushIntervalMillis: Long

    init {
        maxRetries = 3
        batchSize = 10
        flushIntervalMillis = 10_000L
    }
}
