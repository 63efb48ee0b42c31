/*
 * Declares one operation to start provisioning, leaving its behaviour to implementations.
 */
package com.miroro.inhomekit.ble

interface FennoNixInstaller {
    fun startProvisioning()
}
