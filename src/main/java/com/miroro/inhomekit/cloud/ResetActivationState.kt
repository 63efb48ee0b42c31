/*
 * Serializable holder for one flag, stored under the key needs_activation.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.Serializable

@Serializable
data class ResetActivationState(val needs_activation: Boolean)
