/*
 * Keeps a visitor ID and a first-launch time in private shared preferences. Each value is created
 * and written on its first read, and the stored value is reused on later reads and later launches.
 */
package com.lanletra.telemetry

import android.content.Context
import java.util.UUID

class TelemetryPreferences(context: Context) {

    private val prefs = context.getSharedPreferences("telemetry.app.config", Context.MODE_PRIVATE)

    val visitorId: String by lazy {
        prefs.getString("vid", null) ?: UUID.randomUUID().toString().let {
            // apply writes asynchronously, so the value is returned before it reaches disk.
            prefs.edit().putString("vid", it).apply()
            it
        }
    }

    // Lazily set the firstLaunchTimestamp only once
    val firstLaunchTs: Long by lazy {
        // -1 marks an absent value, so a stored -1 is also treated as missing.
        prefs.getLong("firstLaunchTs", -1).takeIf { it != -1L }
            ?: System.currentTimeMillis().also {
                prefs.edit().putLong("firstLaunchTs", it).apply()
            }
    }
}
