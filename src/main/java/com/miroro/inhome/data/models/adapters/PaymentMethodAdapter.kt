/*
 * Moshi conversion between payment-method state text and UserProfile.PaymentMethod values.
 */
package com.miroro.inhome.data.models.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import com.miroro.inhome.data.models.UserProfile

class PaymentMethodAdapter {

    /**
     * Reads "valid", "invalid" or "at_risk"; any other text, or null, becomes null instead of an
     * error.
     */
    @FromJson
    fun fromText(status: String?): UserProfile.PaymentMethod? = when (status) {
        "valid" -> UserProfile.PaymentMethod.Valid
        "invalid" -> UserProfile.PaymentMethod.Invalid
        "at_risk" -> UserProfile.PaymentMethod.AtRisk
        else -> null
    }

    /**
     * Writes the status property.
     */
    @ToJson
    fun toText(status: UserProfile.PaymentMethod?): String? =
        status?.status
}
