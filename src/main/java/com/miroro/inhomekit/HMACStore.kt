/*
 * Keeps one customer HMAC as Base64 text in private SharedPreferences; either put overload writes
 * it and getCustomerHMAC decodes it back into an HMACKey.
 */
package com.miroro.inhomekit

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import com.miroro.inhomekit.crypto.HMACKey

class HMACStore(
    val context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "hmac_store", 0
    )

    /**
     * Stored unchanged, so it must already be Base64 for getCustomerHMAC to decode.
     */
    fun putCustomerHMAC(hmac: String) {
        prefs.edit().putString("customer_hmac", hmac).apply()
    }

    fun putCustomerHMAC(hmac: ByteArray) {
        val value = Base64.encodeToString(hmac, Base64.NO_WRAP)
        prefs.edit().putString("customer_hmac", value).apply()
    }

    fun getCustomerHMAC(): HMACKey? {
        // Yields null when nothing is stored, such as after clear().
        return prefs.getString("customer_hmac", null)
            ?.let { Base64.decode(it, Base64.NO_WRAP) }
            ?.let(::HMACKey)
    }

    fun clear() {
        prefs.edit().clear().apply()
    }
}
