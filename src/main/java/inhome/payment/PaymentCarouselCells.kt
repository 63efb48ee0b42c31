/*
 * Supplies carousel cell models built from string and drawable resource ids. A fixed one-entry
 * list offers the update-payment cell, and cellForType maps a type string to a
 * reactivate-membership cell. Each lookup builds a new model, and any unmatched type gives null.
 */
package inhome.payment

import com.miroro.inhome.R

object PaymentCarouselCells {
    val cells = listOf(
        UpdatePaymentCarouselCellViewModel(
            R.string.update_payment_header,
            R.string.update_payment_sub_header, R.drawable.og_logo_small
        ))

    /**
     * Matching is exact and case-sensitive, so "OG" returns null; the three matched cells share
     * one header and differ in sub-header and logo.
     */
    fun cellForType(type: String): UpdatePaymentCarouselCellViewModel? {
        return when (type) {
            "og" -> UpdatePaymentCarouselCellViewModel(
                R.string.reactivate_membership_header,
                R.string.membership_grocery_sub_header,
                    R.drawable.og_logo_small
            )
            "rx" -> UpdatePaymentCarouselCellViewModel(
                R.string.reactivate_membership_header,
                R.string.membership_pharmacy_sub_header,
                    R.drawable.rx_logo_small
            )
            "return" -> UpdatePaymentCarouselCellViewModel(
                R.string.reactivate_membership_header,
                R.string.membership_returns_sub_header,
                R.drawable.returns_logo_small
            )
            else -> null
        }
    }
}
