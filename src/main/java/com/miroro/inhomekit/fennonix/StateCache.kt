/*
 * Reads the stored peripheral name and lock state once, at construction; the put methods write new
 * values to preferences.
 */
package com.miroro.inhomekit.fennonix

import android.content.Context

class StateCache(private val context: Context) {


    var peripheralName: String = context.peripheralName()

    var lockState: String = context.lockState()


    fun putLockState(name: String) {
        context.setLockState(name)
    }

    fun putPeripheralName(name: String) {
        context.setPeripheralName(name)
    }
}
