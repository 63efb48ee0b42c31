/*
 * Shared callback that does nothing when invoked.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

object UnsavedAnswerNoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
