/*
 * Keeps a telemetry session in private SharedPreferences, with start and renewal times stored as
 * SystemClock.elapsedRealtime() values, so they are only meaningful within one boot. The
 * constructor either restores the stored session or creates a new one. Lifecycle callbacks then
 * renew the session, or replace it once it has expired: 12 hours after its start or 30 minutes
 * after its last renewal. nextSequenceId numbers events within the current session. sessionId
 * publishes the stored ID through a LiveData that follows preference writes.
 */
package com.lanletra.telemetry.session

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanletra.telemetry.TelemetryLogger
import session.SessionListener
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit.HOURS
import java.util.concurrent.TimeUnit.MINUTES
import kotlin.math.abs

internal class TelemetrySessionManager constructor(context: Context) : SessionListener {
    val appContext = context.applicationContext

    var sequenceId: Int = 0
    override var sessionStart: Long = 0L

    init {
        // A stored session is reused only if its timestamps belong to this boot and it has an ID
        val elapsed = SystemClock.elapsedRealtime()
        // elapsedRealtime() restarts at boot, so a stored start or renewal larger than now comes
        // from an earlier boot. For example, a stored start of 5,000,000 with elapsed 60,000 after
        // a reboot forces a new session. Expiry is not checked here.
        val createSession = getPrefs().getLong(PREF_KEY_SESSION_START, -1L).run {
            if (this < 0 || elapsed < this) true else {
                val lastRenewal = getPrefs().getLong(PREF_KEY_SESSION_RENEWAL, -1L)
                if (lastRenewal < 0 || elapsed < lastRenewal) true else {
                    TextUtils.isEmpty(getPrefs().getString(PREF_KEY_SESSION_ID, null))
                }
            }
        }

        if (createSession) {
            createSession()
            val message = "SESSION/constructor(): Session created ${this@TelemetrySessionManager}"
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) {
                Log.d(TAG, message)
            }
        } else {
            // Restoring the counter lets nextSequenceId continue from the last persisted value
            // instead of restarting at 1.
            sequenceId = getPrefs().getInt(PREF_KEY_SEQID, 0)
            sessionStart = getPrefs().getLong(PREF_KEY_SESSION_START, 0L)
        }
    }


    override val sessionId: LiveData<String>
        get() {
            return sLiveData
        }


    /**
     * Renews without checking expiry, so the renewal time marks when the app left the foreground
     * and the 30-minute timeout counts from there.
     */
    override fun onAppBackgrounded() {
        val level = TelemetryLogger.LogLevel.DEBUG
        val updating = "SESSION/onAppBackgrounded() --> [Updating] ${this@TelemetrySessionManager}"
        if (TelemetryLogger.level >= level) {
            Log.d(TAG, updating)
        }

            renewSession()

        if (TelemetryLogger.level >= level) {
            Log.d(TAG, "SESSION/onAppBackgrounded(): Existing session was extended")
        }

        val done = "SESSION/onAppBackgrounded() <-- [Done] ${this@TelemetrySessionManager}"
        if (TelemetryLogger.level >= level) {
            Log.d(TAG, done)
        }
    }

    override fun onAppForegrounded() {
        val level = TelemetryLogger.LogLevel.DEBUG
        val updating = "SESSION/onAppForegrounded(): --> [Updating] ${this@TelemetrySessionManager}"
        if (TelemetryLogger.level >= level) {
            Log.d(TAG, updating)
        }
        // For example, when the app returns 20 minutes after being backgrounded the session is
        // renewed; after 40 minutes it is replaced.
        if (!isSessionExpired()) {
            renewSession()
            if (TelemetryLogger.level >= level) {
                Log.d(TAG, "SESSION/onAppForegrounded(): Existing session was extended")
            }
        } else {
            createSession()
            if (TelemetryLogger.level >= level) {
                Log.d(TAG, "SESSION/onAppForegrounded(): No session or session had expired, a new session was created")
            }
        }
        val done = "SESSION/onAppForegrounded() <-- [Done] ${this@TelemetrySessionManager}"
        if (TelemetryLogger.level >= level) {
            Log.d(TAG, done)
        }
    }

    /**
     * Unlike onAppForegrounded, a still-valid session is left untouched and not renewed.
     */
    override fun onAppWarmStart() {
        if (isSessionExpired()) {
            createSession()
            if (TelemetryLogger.level >= TelemetryLogger.LogLevel.DEBUG) {
                Log.d(TAG, "SESSION/onAppWarmStart(): No session or session had expired, a new session was created")
            }
        }
    }

    /**
     * The pre-increment makes the first ID after createSession equal 1, and the counter is
     * persisted so a later constructor can restore it.
     */
    override fun nextSequenceId(): Int {
        getPrefs().edit().putInt(PREF_KEY_SEQID, ++sequenceId).apply()
        return sequenceId
    }

    fun isSessionExpired(): Boolean {
        // Either limit alone expires the session. A missing key reads as 0, so with no stored
        // session this returns true once the device has been up for more than 30 minutes.
        return SystemClock.elapsedRealtime() - getPrefs().getLong(PREF_KEY_SESSION_START, 0L) > MAX_SESSION_DURATION_MILLIS
                || SystemClock.elapsedRealtime() - getPrefs().getLong(PREF_KEY_SESSION_RENEWAL, 0L) > SESSION_EXPIRATION_TIME_MILLIS
    }

    /**
     * Writes all four keys in one edit, and the new ID reaches SessionIdLiveData through the
     * preference listener.
     */
    fun createSession() {
        val now = SystemClock.elapsedRealtime()
        val sessionId = UUID.randomUUID().toString()
        sequenceId = 0
        sessionStart = now
        getPrefs().edit()
                .putLong(PREF_KEY_SESSION_START, now)
                .putLong(PREF_KEY_SESSION_RENEWAL, now)
                .putString(PREF_KEY_SESSION_ID, sessionId)
                .putInt(PREF_KEY_SEQID, sequenceId)
                .apply()
    }

    /**
     * Only the renewal time moves, so the 12-hour cap still counts from the original start.
     */
    fun renewSession() {
        getPrefs().edit()
                .putLong(PREF_KEY_SESSION_RENEWAL, SystemClock.elapsedRealtime())
                .apply()
    }

    fun getPrefs(): SharedPreferences {
        return appContext.getSharedPreferences(TELEMETRY_APP_SESSION_PREFS, Context.MODE_PRIVATE)
    }

    // Formats an elapsedRealtime() timestamp as a wall-clock date plus a relative duration
    fun formatElapsed(elapsed: Long): String {

        // A positive delta means the timestamp is in the past. For example, absDelta 3,723,004
        // splits into 1h 2m 3s 4ms, giving "1h 2m 3s 4ms ago", or "in 1h 2m 3s 4ms" when the
        // timestamp lies in the future.
        val delta = SystemClock.elapsedRealtime() - elapsed
        val isPast = delta > 0
        val absDelta = abs(delta) // msec

        val hours  =  absDelta            / 3600000
        val minutes = (absDelta % 3600000) / 60000
        val seconds = (absDelta % 60000)   / 1000
        val msec =    (absDelta % 1000)

        var s = ""
        if (hours > 0)
            s += "$hours" + "h "

        if (minutes > 0)
            s += "$minutes" + "m "

        if (seconds > 0)
            s += "$seconds" + "s "

        if (msec > 0)
            s += "$msec" + "ms "

        val duration = if (s.isBlank()) "now" else
            when (isPast) {
            true -> "${s}ago"
            else -> "in ${s.trim()}"
        }

        // The wall-clock time is the current time shifted back by the same delta.
        return "${Date(System.currentTimeMillis() - delta).toString()} ($duration)"
    }

    /**
     * Reads the stored values rather than the in-memory fields, so it shows what a new instance
     * would restore.
     */
    override fun toString(): String {
        val prefs = getPrefs()
        val id = prefs.getString(PREF_KEY_SESSION_ID, null)
        val started = prefs.getLong(PREF_KEY_SESSION_START, 0L)
        val renewed = prefs.getLong(PREF_KEY_SESSION_RENEWAL, 0L)

        return """${TelemetrySessionManager::class.java.simpleName} {
           Session ID: $id
           Session Started: ${formatElapsed(started)}
           Session Renewed: ${formatElapsed(renewed)}
           Session Ends:    ${formatElapsed(started + MAX_SESSION_DURATION_MILLIS)}
           Session Timeout: ${formatElapsed(renewed + SESSION_EXPIRATION_TIME_MILLIS)}
        }"""

    }

    /**
     * Created on the first access of sessionId; the LiveData starts with the ID stored at that
     * moment and is then kept current by the registered listener.
     */
    private val sLiveData by lazy {
        val id = getPrefs().getString(PREF_KEY_SESSION_ID, null)
        val liveData = SessionIdLiveData(id)
        getPrefs().registerOnSharedPreferenceChangeListener(liveData)
        liveData
    }

    companion object {
        val TAG = TelemetrySessionManager::class.java.simpleName


        val SESSION_EXPIRATION_TIME_MILLIS = MINUTES.toMillis(30)
        val MAX_SESSION_DURATION_MILLIS  = HOURS.toMillis(12)

        val TELEMETRY_APP_SESSION_PREFS = "telemetry.app.session"
        val PREF_KEY_SESSION_ID = "session.id"
        val PREF_KEY_SESSION_START = "session.start"
        val PREF_KEY_SESSION_RENEWAL =  "session.renewed"
        val PREF_KEY_SEQID =  "session.seq.id"

    }

    class SessionIdLiveData : MutableLiveData<String>, SharedPreferences.OnSharedPreferenceChangeListener {
        constructor(value: String?): super(value)

        override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
            // Changes to other keys, such as renewals and sequence IDs, do not notify observers.
            if (key == PREF_KEY_SESSION_ID) {
                val sessionId = prefs.getString(key, null)
                value = sessionId
            }
        }
    }
}
