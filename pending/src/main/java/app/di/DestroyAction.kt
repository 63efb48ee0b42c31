/*
 * Removes one device's entry from the container's entries when invoked, then logs that device as
 * destroyed.
 */
package app.di

import logging.Logger

import app.core.ReactiveStoreContainer

class DestroyAction(
    private val owner: ReactiveStoreContainer,
    private val deviceId: String
) : () -> Unit {
    override fun invoke() {
        owner.entries.remove(deviceId)
        Logger.tag("Device").info("[${deviceId}] Destroyed.")
    }
}
