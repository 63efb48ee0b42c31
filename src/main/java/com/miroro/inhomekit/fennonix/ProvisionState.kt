/*
 * Fixed provisioning states for a device: in progress, provisioned, or not provisioned.
 */
package com.miroro.inhomekit.fennonix

sealed class ProvisionState {
    object InProgress : ProvisionState()
    object Provisioned : ProvisionState()
    object NotProvisioned : ProvisionState()
}
