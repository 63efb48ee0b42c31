/*
 * Turns the held ServiceRegistry back into OwnedDevices for storage. Each entry maps name to
 * bleName, data to publicKey, extra to proof and flags to owningCounter. Its properties become the
 * version through MiscUtils. The work happens only when invoke is called.
 */
package app.di

import app.core.MiscUtils
import app.core.ServiceRegistry
import co.evmeto.database.data.OwnedDevices

class ToDatabaseMapper : Function0<OwnedDevices> {
    private val receiver: ServiceRegistry

    constructor(registry: ServiceRegistry) {
        this.receiver = registry
    }

    override fun invoke(): OwnedDevices {
        val registry = this.receiver
        // Map keys are dropped; only entry fields are used, in the order the values collection
        // gives them.
        val entries = registry.entries.values

        val devices = entries.map { entry ->
            val name = entry.name
            val uuid = entry.uuid
            val data = entry.data
            val extra = entry.extra
            val flags = entry.flags
            val properties = entry.properties
            val versionInfo = MiscUtils.toAccountVersionInfo(properties)
            // deviceName and deviceVersion are left null, so the name and version go only into
            // bleName and version.
            OwnedDevices.OwnedDevice(bleName = name, deviceName = null, uuid = uuid, publicKey = data, proof = extra, owningCounter = flags, deviceVersion = null, version = versionInfo)
        }

        val ownedDevices = OwnedDevices(ownedDevices = devices)
        return ownedDevices
    }
}
