/*
 * Lists membership reinstatement choices, including None, each paired with a text label.
 */
package com.miroro.inhome.data.models

enum class MembershipReinstateMethod(val context: String) {
    UpdatePayment("Update Payment"),
    ReactivateMembership("Reactivate Membership"),
    None("none")
}
