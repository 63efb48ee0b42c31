package com.miroro.inhomekit.crypto

import com.miroro.inhomekit.core.BTPayload
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.properties.Delegates

/**
 * HMAC Key used in BT Native
 * @param[data] The key data
 */
class HMACKey(private val data: ByteArray): BTPayload {
    /**
     * Holds only the 16 bytes kept by code(), not the 32 given in data.
     */
    var key: ByteArray by Delegates.notNull()

    init {
        // Throws InvalidLengthException unless exactly 32 bytes.
        data.validateLength(32)
        key = code(data)
    }
    
    /**
     * Retrieve the authentication code for a message
     * @param[message] The message which you want to get the authentication code
     */
    fun authCode(message: ByteArray): ByteArray {
        val hmac = Mac.getInstance("HmacSHA256").apply {
            init(SecretKeySpec(key, "HmacSHA256"))
        }
        
        // The 32-byte HMAC-SHA256 output is cut to 16 bytes, the same bytes 3 to 18 kept from the
        // key.
        return code(hmac.doFinal(message))
    }
    
    /**
     * Keeps bytes 3 until 19 of the given array
     */
    fun code(from: ByteArray): ByteArray {
        return from.copyOfRange(3, 19)
    }
    
    /**
     * Returns the full 32-byte input, not the shortened key.
     */
    override fun toPayLoad(): ByteArray {
        return data
    }
}
